/*
 * Push received event whose tracking overrides Event's member and may be null.
 */
package app.events2

import app.content.Tracking

data class PushReceivedEvent(
        override val tracking: Tracking?
) : Event(AnalyticsEvent.PushReceived)
