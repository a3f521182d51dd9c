/*
 * Content view event that overrides Event's tracking with a nullable value.
 */
package app.events2

import app.content.Tracking

data class ContentViewEvent(
        override val tracking: Tracking?
) : Event(AnalyticsEvent.ContentView)
