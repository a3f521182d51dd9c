/*
 * Event for a shared article, with optional tracking and a required service.
 */
package app.events2

import app.content.Tracking

data class ArticleSharedEvent(
    override val tracking: Tracking?,
    val sharingService: String
) : Event(EventType.ArticleShared)
