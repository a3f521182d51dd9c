// Stand-in for the Sourcepoint consent SDK (com.sourcepoint.cmplibrary, not served here): message languages.
package com.sourcepoint.cmplibrary.model

enum class MessageLanguage(val value: String) { ENGLISH("en"), GERMAN("de") }

/** Tab the privacy manager opens on. */
enum class PMTab(val key: String) { DEFAULT(""), PURPOSES("purposes"), VENDORS("vendors"), FEATURES("features") }
