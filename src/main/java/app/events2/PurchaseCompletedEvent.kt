/*
 * Event for a completed purchase, carrying only its optional tracking data.
 */
package app.events2

import app.content.Tracking

data class PurchaseCompletedEvent(
    override val tracking: Tracking?
) : Event(EventType.PurchaseCompleted)
