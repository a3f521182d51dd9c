/*
 * Event for an unsaved article, carrying optional tracking and document type.
 */
package app.events2

import app.content.Tracking

data class ArticleUnsavedEvent(
    override val tracking: Tracking?,
    val clickDocType: String?
) : Event(EventType.ArticleUnsaved)
