/*
 * Event for a saved article, carrying optional tracking and document type.
 */
package app.events2

import app.content.Tracking

data class ArticleSavedEvent(
    override val tracking: Tracking?,
    val clickDocType: String?
) : Event(EventType.ArticleSaved)
