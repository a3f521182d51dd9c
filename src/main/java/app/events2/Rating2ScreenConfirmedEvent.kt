/*
 * Payload-free singleton event for confirming rating screen 2.
 */
package app.events2

object Rating2ScreenConfirmedEvent : Event(AnalyticsEvent.Rating2ScreenConfirmed)
