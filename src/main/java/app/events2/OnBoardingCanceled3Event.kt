/*
 * Payload-free singleton event for cancelling onboarding screen 3.
 */
package app.events2

object OnBoardingCanceled3Event : Event(AnalyticsEvent.OnBoardingCanceled3)
