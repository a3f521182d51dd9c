/*
 * Payload-free singleton event for viewing rating screen 3.
 */
package app.events2

object Rating3ScreenViewedEvent : Event(AnalyticsEvent.Rating3ScreenViewed)
