/*
 * Payload-free singleton event for cancelling onboarding screen 6.
 */
package app.events2

object OnBoardingCanceled6Event : Event(AnalyticsEvent.OnBoardingCanceled6)
