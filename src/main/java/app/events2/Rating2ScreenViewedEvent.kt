/*
 * Payload-free singleton event for viewing rating screen 2.
 */
package app.events2

object Rating2ScreenViewedEvent : Event(AnalyticsEvent.Rating2ScreenViewed)
