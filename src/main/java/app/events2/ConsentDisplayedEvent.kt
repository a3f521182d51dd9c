/*
 * Payload-free singleton event; every report shares the same instance.
 */
package app.events2

object ConsentDisplayedEvent : Event(AnalyticsEvent.ConsentDisplayed)
