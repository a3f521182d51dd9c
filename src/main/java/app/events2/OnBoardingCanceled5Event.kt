/*
 * Payload-free singleton event for cancelling onboarding screen 5.
 */
package app.events2

object OnBoardingCanceled5Event : Event(AnalyticsEvent.OnBoardingCanceled5)
