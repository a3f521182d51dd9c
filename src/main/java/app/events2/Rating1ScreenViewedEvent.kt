/*
 * Payload-free singleton event for viewing rating screen 1.
 */
package app.events2

object Rating1ScreenViewedEvent : Event(AnalyticsEvent.Rating1ScreenViewed)
