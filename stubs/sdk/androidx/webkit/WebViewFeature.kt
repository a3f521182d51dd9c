// Stand-in for androidx.webkit.WebViewFeature (androidx.webkit is not served here): only the
// force-dark features, answered from what the platform WebSettings offers (API 29+).
package androidx.webkit

import android.os.Build

object WebViewFeature {
    const val FORCE_DARK = "FORCE_DARK"
    const val FORCE_DARK_STRATEGY = "FORCE_DARK_STRATEGY"

    @JvmStatic
    fun isFeatureSupported(feature: String): Boolean =
        // The platform has setForceDark from API 29 on, but no dark strategy.
        feature == FORCE_DARK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
