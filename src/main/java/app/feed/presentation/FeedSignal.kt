/*
 * Signals a feed sends to its UI; ReselectSignal carries no data.
 */
package app.feed.presentation

sealed class FeedSignal {
  object ReselectSignal : FeedSignal()
}
