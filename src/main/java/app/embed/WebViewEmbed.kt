/*
 * Shows a web embed's WebView inside Compose. The view is taken from a WebViewCache keyed by the
 * embed's id, together with a factory that resolves a BaseWebView from Koin using parameters built
 * by ExternalLinkAction.
 */
package app.embed

import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import article.content.ArticleBlock
import app.tenant.LocalDimensions
import reader.ui.WebViewCache
import org.koin.core.context.GlobalContext
import app.webview.BaseWebView

@Composable
private fun webViewContent(webView: WebView, modifier: Modifier = Modifier) {
    Box(modifier = modifier.padding(bottom = LocalDimensions.current.space7)){
        // The factory returns the already obtained instance, so AndroidView attaches that WebView
        // and never creates one itself.
        AndroidView(factory = { webView })
    }
}

@Composable
fun webEmbed(
    item: ArticleBlock.WebEmbed,
    webViewStore: WebViewCache,
    handleLoginRedirect: () -> Unit,
    modifier: Modifier = Modifier
) {
    // handleLoginRedirect is passed on as ExternalLinkAction's onSsoError callback.
    webViewContent(
        webView = webViewStore.obtainWebView(item.webEmbed.id, isBlock = true) { context ->
            GlobalContext.get().get<BaseWebView>(parameters = ExternalLinkAction(context, item, handleLoginRedirect))
        },
        modifier = modifier
    )
}
