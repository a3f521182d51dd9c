/*
 * Event for a clicked teaser, carrying optional tracking and document type.
 */
package app.events2

import app.content.Tracking

data class TeaserClickedEvent(
    override val tracking: Tracking?,
    val clickDocType: String?
) : Event(EventType.TeaserClicked)
