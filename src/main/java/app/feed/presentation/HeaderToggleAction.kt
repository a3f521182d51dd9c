package app.feed.presentation

import app.content.Article
import app.events2.FoldOutEvent
import app.events2.FoldUpEvent
import feed.ui.FeedItem.HeaderItem

suspend fun <T : Article> BaseFeedViewModel<T>.headerToggleAction(header: HeaderItem) {
  // Stores the inverted flag for this topic.
  setGroupCollapsed.refreshToken(header.topicId, !header.collapsed)

  // The header still holds the old flag, so an expanded header tracks fold-up and a collapsed one
  // tracks fold-out.
  tracking.track(
    if (!header.collapsed) {
      FoldUpEvent(
        navigation = getDocType(),
        topic = header.topic,
        eventLabel = header.title
      )
    } else {
      FoldOutEvent(
        navigation = getDocType(),
        topic = header.topic,
        eventLabel = header.title
      )
    }
  )
}
