// Stand-in for the Sourcepoint consent SDK (com.sourcepoint.cmplibrary, not served here): lazy creation.
package com.sourcepoint.cmplibrary.creation.delegate

import android.app.Activity
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.SpConfig

class SpCmpBuilder {
    var activity: Activity? = null
    var spClient: SpClient? = null
    var spConfig: SpConfig? = null
}

fun spConsentLibLazy(dsl: SpCmpBuilder.() -> Unit): Lazy<SpConsentLib> = lazy {
    val builder = SpCmpBuilder().apply(dsl)
    SpConsentLib(
        checkNotNull(builder.activity) { "activity missing" },
        checkNotNull(builder.spConfig) { "spConfig missing" },
        checkNotNull(builder.spClient) { "spClient missing" },
    )
}
