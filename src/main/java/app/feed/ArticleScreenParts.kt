package app.feed

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import article.content.ArticleBlock
import reader.ui.WebViewCache

/** Shows the offer page's web view, made by the factory the view model registered under the block's id. */
@Composable
fun OfferPageItem(item: ArticleBlock.OfferPage, offerState: WebViewCache, onOfferClick: () -> Unit, modifier: Modifier) {
    AndroidView(
        factory = { context -> offerState.obtainWebView(item.offerPage.id, refresh = false) { WebView(it) } },
        modifier = modifier,
    )
}
