/*
 * Closed root of all events: each has a fixed type, and tracking is null.
 */
package app.events2

import app.content.Tracking

sealed class Event(val type: EventType) {

    /**
     * Stays null unless a subclass overrides it, as the tracking-bearing events do.
     */
    open val tracking: Tracking?
        get() = null
}
