/*
 * Shows one embed page in a transparent WebView whose height follows what the page's script
 * reports. Taps on links are passed to a callback. The init block registers the JS bridge, applies
 * settings and installs the client before prepareEmbed calls loadUrl, so all three apply to the
 * first load. While the view is attached, a main-thread scope collects a boolean from the settings
 * repository and turns force dark on or off. Detaching cancels that scope. The client's
 * pageFinished flag splits navigations: WebView loads them itself until a page finishes, and after
 * that they are cancelled and handed to onLinkClicked.
 */
package de.fenvatec.oneapp.news.embed.impl.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.display.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import util.dp
import util.updateHeight
import app.webview.BaseWebView

@Keep
@SuppressLint("SetJavaScriptEnabled")
class EmbedWebViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val themeProvider: SettingsRepository,
    url: String,
    onClick: (String) -> Unit,
) : BaseWebView(context, attrs) {

    /**
     * A fresh scope is made on every attach and dropped on detach, so theme collection runs only
     * while the view is in a window.
     */
    private var scope: CoroutineScope? = null

    /**
     * Null until prepareEmbed runs. A navigation after page finish is still cancelled while this
     * is null; it just reaches no callback.
     */
    private var onLinkClicked: ((String) -> Unit)? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // Injected objects only become visible to script on the next page load, so this must come
        // before loadUrl.
        addJavascriptInterface(JsBridge(), JS_BRIDGE_IDENTIFIER)
        applySettings()
        // Installed before the first load so that the load's onPageFinished sets pageFinished.
        webViewClient = createWebViewClient()
        prepareEmbed(url, onClick)
    }

    @Suppress("DEPRECATION")
    private fun applySettings() {
        with(settings) {
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true

            // With this strategy, only a page that offers its own dark theme is darkened; WebView
            // does not recolour pages algorithmically.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(
                    this,
                    WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY,
                )
            }
        }
    }

    private fun prepareEmbed(url: String, onClick: (String) -> Unit) {
        // Looks up the calling method name; the result is not used.
        Exception().stackTrace.firstOrNull()?.methodName
        loadUrl(url)
        onLinkClicked = onClick
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Main dispatcher, so ThemeCollector.emit changes WebView settings on the UI thread.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            scope.launch {
                themeProvider.observeBoolean().collect(ThemeCollector(this@EmbedWebViewImpl))
            }
        }
        // Stored even when force dark is unsupported and nothing is launched, so
        // onDetachedFromWindow can cancel it in every case.
        this.scope = scope
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope?.cancel()
        scope = null
    }

    private fun createWebViewClient() = object : WebViewClient() {

        // Navigation is only intercepted once the embed finished its initial load.
        private var pageFinished = false

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            // Both overloads share one path, whichever one the platform calls.
            return shouldOverrideUrlLoading(view, request.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (pageFinished) {
                onLinkClicked?.invoke(url) ?: Exception().stackTrace.firstOrNull()?.methodName
            }
            // true cancels WebView's own navigation and false lets it load. Example: a redirect
            // during the first load returns false and loads in place, while a later link tap
            // returns true and stays on the embed.
            return pageFinished
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            pageFinished = true
        }
    }

    inner class JsBridge {

        @JavascriptInterface
        fun adjustHeight(height: Int) {
            // The height comes from page script as an Int and goes through the dp extension before
            // the view's height is updated.
            this@EmbedWebViewImpl.updateHeight(height.dp)
        }
    }

    /**
     * Example: emitting true sets FORCE_DARK_ON on this view's settings, and false sets
     * FORCE_DARK_OFF. It holds the view only while the collect in onAttachedToWindow runs.
     */
    private class ThemeCollector(
        private val webView: EmbedWebViewImpl,
    ) : FlowCollector<Boolean> {

        @Suppress("DEPRECATION")
        override suspend fun emit(value: Boolean) {
            WebSettingsCompat.setForceDark(
                webView.settings,
                if (value) {
                    WebSettingsCompat.FORCE_DARK_ON
                } else {
                    WebSettingsCompat.FORCE_DARK_OFF
                },
            )
        }
    }

    companion object {
        /**
         * Page script reaches the bridge under this global name, e.g. Android.adjustHeight(480).
         */
        private const val JS_BRIDGE_IDENTIFIER = "Android"
    }
}
