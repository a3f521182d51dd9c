/*
 * Opens a text link by turning its reference into a navigation action.
 */
package app.feed.presentation

import app.intent.toNavigationAction
import app.content.Article
import app.content.TextLink

suspend fun <T : Article> BaseFeedViewModel<T>.textLinkAction(link: TextLink) {
  navigationModule.navigate(link.reference.toNavigationAction())
}
