package app.feed.presentation

import androidx.activity.o_2
import app.content.Article
import app.content.TextLink

/**
 * Navigates in the same way as a header click, using the link's reference.
 */
suspend fun <T : Article> BaseFeedViewModel<T>.textLinkAction(link: TextLink) {
  navigation.navigate(o_2.n(link.reference))
}
