/*
 * Works like EmbedWebViewImpl, but the page comes later: init only prepares the view, and bind
 * loads the url and stores the tap callback. Because of this, the view can be built before its
 * content is known. Theme collection runs in a main-thread scope for the span of each attach;
 * LegacyThemeCollector applies each value. The client passes navigations to WebView until a page
 * has finished, then cancels them and forwards the url to onLinkClicked.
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
import de.fenvatec.oneapp.news.embed.ui.LegacyEmbedWebView
import app.display.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import util.dp
import util.updateHeight

@Keep
@SuppressLint("SetJavaScriptEnabled")
class LegacyEmbedWebViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val themeProvider: SettingsRepository,
) : LegacyEmbedWebView(context, attrs) {

    private var scope: CoroutineScope? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // Registered in init, before any bind, because script only sees injected objects after the
        // next page load.
        addJavascriptInterface(LegacyJsBridge(), JS_BRIDGE_IDENTIFIER)
        applySettings()
        // Set before bind can load anything, so the first load's onPageFinished arms interception.
        webViewClient = createWebViewClient()
    }

    @Suppress("DEPRECATION")
    private fun applySettings() {
        with(settings) {
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true

            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(
                    this,
                    WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY,
                )
            }
        }
    }

    /**
     * Stays null until bind. A post-load navigation made before then is cancelled without any
     * callback.
     */
    private var onLinkClicked: ((String) -> Unit)? = null

    /**
     * Each call starts a new load and replaces the callback.
     */
    override fun bind(url: String, onClick: (String) -> Unit) {
        loadUrl(url)
        onLinkClicked = onClick
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            scope.launch {
                themeProvider.observeBoolean().collect(LegacyThemeCollector(this@LegacyEmbedWebViewImpl))
            }
        }
        // Kept even when nothing was launched, so a detach always has one scope to cancel.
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
            return shouldOverrideUrlLoading(view, request.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (pageFinished) onLinkClicked?.invoke(url) ?: Exception().stackTrace.firstOrNull()?.methodName
            // Returning true cancels WebView's own navigation; returning false lets it load the
            // url in place.
            return pageFinished
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            pageFinished = true
        }
    }

    inner class LegacyJsBridge {

        @JavascriptInterface
        fun adjustHeight(height: Int) {
            // Script calls this as Android.adjustHeight(h). The value goes through the dp
            // extension before the height is updated.
            this@LegacyEmbedWebViewImpl.updateHeight(height.dp)
        }
    }

    companion object {
        private const val JS_BRIDGE_IDENTIFIER = "Android"
    }
}
