// Stand-in for the Sourcepoint consent SDK (com.sourcepoint.cmplibrary, not served here): the vendor list that
// the consent platform keeps for the stand-in's property, the vendors "Accept all" grants and "Reject all" refuses:
// the app config's vendors (stubs/server/data/config.json, sourcepoint.android.vendors) and the embed vendors of
// the stand-in's articles (stubs/server/data/articles.json).
package com.sourcepoint.cmplibrary

internal val vendorList = listOf("v-firebase", "v-adjust", "v-google-ads", "v-ivw", "video-vendor")
