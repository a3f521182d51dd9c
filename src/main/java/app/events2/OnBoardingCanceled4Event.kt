/*
 * Payload-free singleton event for cancelling onboarding screen 4.
 */
package app.events2

object OnBoardingCanceled4Event : Event(AnalyticsEvent.OnBoardingCanceled4)
