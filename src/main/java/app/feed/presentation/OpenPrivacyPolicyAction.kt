/*
 * Opens the privacy policy from configModule's settings and suspends until getHistory emits its
 * first value. Only web references receive the title for their navigation action.
 */
package app.feed.presentation

import app.content.Article
import app.content.ArticleReference
import app.intent.toNavigationAction
import kotlinx.coroutines.flow.first

suspend fun <T : Article> BaseFeedViewModel<T>.openPrivacyPolicyAction(title: String) {
  val settings = configModule.getHistory().first()
  val privacyPolicy = settings.privacy
  navigationModule.navigate(
    if (privacyPolicy is ArticleReference.WebReference) privacyPolicy.toNavigationAction(title)
    else privacyPolicy.toNavigationAction()
  )
}
