/*
 * Builds the article top bar from three resolved titles and the flags in the toolbar state. An
 * action icon is composed only when its flag is on, so a disabled action takes no space. The
 * titles are resolved before TopAppBar because stringResource needs composition and the click
 * lambdas run outside it.
 */
package app.article

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.teaser3.BookmarkButton
import article.actions.ToolbarActions
import article.content.ArticleDetailViewModel.ToolbarMenuIconsState
import de.schwabo.newsapp.R

/**
 * The article screen's top bar: back, then share, bookmark and font size as [state] allows. Each
 * click goes to [actions] with the item's title, which is what gets tracked.
 */
@Composable
fun ArticleTopBarContent(isBookmarked: Boolean, onBack: () -> Unit, actions: ToolbarActions, state: ToolbarMenuIconsState) {
    val shareTitle = stringResource(R.string.article_toolbar_share)
    val bookmarkTitle = stringResource(R.string.teaser_bookmark_add)
    val fontSizeTitle = stringResource(R.string.settings_font_size)
    TopAppBar(
        title = {},
        navigationIcon = { IconButton(onClick = onBack, content = AppIcons.arrowBackIcon) },
        actions = {
            if (state.isSharingEnabled) {
                // The share title is also the icon's content description.
                IconButton(onClick = { actions.openShareDialog(shareTitle) }) { Icon(Icons.Filled.Share, shareTitle) }
            }
            if (state.isBookmarkingEnabled) {
                // The add-bookmark title is passed whether or not the article is already
                // bookmarked.
                BookmarkButton(isBookmarked, { actions.bookmarkArticle(bookmarkTitle) })
            }
            if (state.isChangeFontSizeEnabled) {
                // The font-size item reports through onNavigateToShare, with the font size title.
                IconButton(onClick = { actions.onNavigateToShare(fontSizeTitle) }) { Text("Aa") }
            }
        },
    )
}
