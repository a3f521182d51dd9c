/*
 * Payload-free singleton event for cancelling rating screen 1.
 */
package app.events2

object Rating1ScreenCanceledEvent : Event(AnalyticsEvent.Rating1ScreenCanceled)
