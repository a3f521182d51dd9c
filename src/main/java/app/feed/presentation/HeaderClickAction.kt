package app.feed.presentation

import app.intent.toNavigationAction
import app.content.Article
import feed.ui.FeedItem.HeaderItem

/**
 * Opens the header's page reference, turned into its navigation action in the same way as text links.
 */
suspend fun <T : Article> BaseFeedViewModel<T>.headerClickAction(header: HeaderItem) {
  navigationModule.navigate(header.pageReference.toNavigationAction())
}
