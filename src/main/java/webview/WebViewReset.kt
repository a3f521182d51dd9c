package webview

import android.webkit.WebView

/**
 * Returns a cached WebView to a blank page and drops its history, so it can be reused.
 */
fun WebView.reset() {
    stopLoading()
    loadUrl("about:blank")
    clearHistory()
}
