// Stand-in for androidx.webkit.WebSettingsCompat (androidx.webkit is not served here): force dark
// goes to the platform WebSettings; the dark strategy has no platform form and is kept per settings.
package androidx.webkit

import android.os.Build
import android.webkit.WebSettings
import java.util.WeakHashMap

object WebSettingsCompat {
    const val FORCE_DARK_OFF = WebSettings.FORCE_DARK_OFF
    const val FORCE_DARK_AUTO = WebSettings.FORCE_DARK_AUTO
    const val FORCE_DARK_ON = WebSettings.FORCE_DARK_ON
    const val DARK_STRATEGY_USER_AGENT_DARKENING_ONLY = 0
    const val DARK_STRATEGY_WEB_THEME_DARKENING_ONLY = 1
    const val DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING = 2

    private val strategies = WeakHashMap<WebSettings, Int>()

    @JvmStatic
    @Suppress("DEPRECATION")
    fun setForceDark(settings: WebSettings, forceDarkMode: Int) {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) throw UnsupportedOperationException("FORCE_DARK")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) settings.forceDark = forceDarkMode
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getForceDark(settings: WebSettings): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) settings.forceDark else FORCE_DARK_OFF

    @JvmStatic
    fun setForceDarkStrategy(settings: WebSettings, forceDarkBehavior: Int) {
        strategies[settings] = forceDarkBehavior
    }
}
