// Stand-in for the Sourcepoint consent SDK (com.sourcepoint.cmplibrary, not served here): the consent
// the user gave, as the stand-in dialog records it.
package com.sourcepoint.cmplibrary.model.exposed

enum class ActionType { ACCEPT_ALL, REJECT_ALL, SHOW_OPTIONS, SAVE_AND_EXIT, MSG_CANCEL, PM_DISMISS, CUSTOM }

data class SPConsents(val gdpr: SPGDPRConsent?)

data class SPGDPRConsent(val consent: GDPRConsent)

/** grants: vendor id to whether it is granted; consentedAll when the user accepted everything. */
data class GDPRConsent(
    val uuid: String?,
    val consentedAll: Boolean,
    val grants: Map<String, Boolean>,
    val acceptedCategories: List<String>,
)
