package app.feed

import android.webkit.WebView
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.teaser3.BookmarkButton
import article.content.ArticleBlock
import reader.ui.WebViewCache

/** The article screen's top bar: back, title, bookmark state. */
@Composable
fun FeedTopBar(onBack: () -> Unit, isBookmarked: Boolean, title: String, onBookmark: () -> Unit = {}) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) } },
        actions = { BookmarkButton(isBookmarked, onBookmark) },
    )
}

/** Shows the offer page's web view, made by the factory the view model registered under the block's id. */
@Composable
fun OfferPageItem(item: ArticleBlock.OfferPage, offerState: WebViewCache, onOfferClick: () -> Unit, modifier: Modifier) {
    AndroidView(
        factory = { context -> offerState.obtainWebView(item.offerPage.id, refresh = false) { WebView(it) } },
        modifier = modifier,
    )
}
