package app.feed.presentation

import androidx.activity.o_2
import app.content.Article
import feed.ui.FeedItem.HeaderItem

/**
 * Opens the header's page reference, wrapped through o_2.n in the same way as text links.
 */
suspend fun <T : Article> BaseFeedViewModel<T>.headerClickAction(header: HeaderItem) {
  navigation.navigate(o_2.n(header.pageReference))
}
