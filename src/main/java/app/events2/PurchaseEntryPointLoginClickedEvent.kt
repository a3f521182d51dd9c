/*
 * Event for a login click at a purchase entry point, tracking only.
 */
package app.events2

import app.content.Tracking

data class PurchaseEntryPointLoginClickedEvent(
    override val tracking: Tracking?
) : Event(EventType.PurchaseEntryPointLoginClicked)
