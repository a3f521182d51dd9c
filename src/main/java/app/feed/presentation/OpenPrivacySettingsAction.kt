/*
 * Opens the privacy settings by navigating to the Retry target.
 */
package app.feed.presentation

import app.content.Article
import app.intent.Retry

suspend fun <T : Article> BaseFeedViewModel<T>.openPrivacySettingsAction() {
  navigationModule.navigate(Retry)
}
