/*
 * Emits ReselectSignal on the view model's eventChannel for the feed UI.
 */
package app.feed.presentation

import app.content.Article

suspend fun <T : Article> BaseFeedViewModel<T>.reselectAction() {
  eventChannel.emit(FeedSignal.ReselectSignal)
}
