/*
 * Payload-free singleton event for cancelling rating screen 2.
 */
package app.events2

object Rating2ScreenCanceledEvent : Event(AnalyticsEvent.Rating2ScreenCanceled)
