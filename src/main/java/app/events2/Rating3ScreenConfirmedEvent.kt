/*
 * Payload-free singleton event for confirming rating screen 3.
 */
package app.events2

object Rating3ScreenConfirmedEvent : Event(AnalyticsEvent.Rating3ScreenConfirmed)
