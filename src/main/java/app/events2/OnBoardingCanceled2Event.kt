/*
 * Payload-free singleton event for cancelling onboarding screen 2.
 */
package app.events2

object OnBoardingCanceled2Event : Event(AnalyticsEvent.OnBoardingCanceled2)
