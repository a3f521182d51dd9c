/*
 * Shows an embed's web page inside a WebView taken from WebViewCache by the embed's key, without a
 * refresh. A BaseWebView is built through Koin with the context, the URL and the link callback
 * when needed. WebViewContainer hosts it via AndroidView.
 */
package embed

import android.content.Context
import android.webkit.WebView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import reader.ui.WebViewCache

import app.consent4.EmbedMedia

import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

import app.webview.BaseWebView

@Composable
fun WebViewContainer(view: WebView, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { view },
        modifier = modifier
    )
}

@Composable
fun EmbedWebContent(
    embed: EmbedMedia,
    onEmbedLinkClicked: (url: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps one cache lookup per composition instance instead of one per recomposition.
    val webViewCache: WebViewCache = remember { GlobalContext.get().get<WebViewCache>() }
    val webView: WebView = webViewCache.obtainWebView(
        key = embed.embedKey,
        refresh = false,
        create = { context: Context ->
            GlobalContext.get().get<BaseWebView> {
                parametersOf(context, embed.url, onEmbedLinkClicked)
            }
        }
    )

    WebViewContainer(view = webView, modifier = modifier)
}
