/*
 * Content list click event whose tracking may be null.
 */
package app.events2

import app.content.Tracking

data class ContentListClickedEvent(
        override val tracking: Tracking?
) : Event(AnalyticsEvent.ContentListClicked)
