/*
 * Payload-free singleton event for cancelling rating screen 3.
 */
package app.events2

object Rating3ScreenCanceledEvent : Event(AnalyticsEvent.Rating3ScreenCanceled)
