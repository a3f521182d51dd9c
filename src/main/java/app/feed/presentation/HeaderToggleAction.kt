/*
 * Toggles a feed header's group by passing the inverted collapsed flag to setGroupCollapsed, then
 * tracks the change.
 */
package app.feed.presentation

import app.content.Article
import app.events2.FoldOutEvent
import app.events2.FoldUpEvent
import feed.ui.FeedItem.HeaderItem

suspend fun <T : Article> BaseFeedViewModel<T>.headerToggleAction(header: HeaderItem) {
  // A null topicId is sent as an empty string.
  setGroupCollapsed.refreshToken(header.topicId.orEmpty(), !header.collapsed)

  // The event is chosen from the state before the toggle: an expanded header tracks FoldUpEvent
  // and a collapsed one tracks FoldOutEvent.
  trackingModule.trackEvent(
    if (!header.collapsed) {
      FoldUpEvent(
        docType = getDocType(),
        group = header.topic,
        groupTitle = header.title
      )
    } else {
      FoldOutEvent(
        docType = getDocType(),
        group = header.topic,
        groupTitle = header.title
      )
    }
  )
}
