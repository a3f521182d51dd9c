/*
 * Stateless singleton event for a restored purchase, with no tracking attached.
 */
package app.events2

object PurchaseRestoredEvent : Event(EventType.PurchaseRestored)
