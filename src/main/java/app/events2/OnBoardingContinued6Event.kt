/*
 * Payload-free singleton event for continuing from onboarding screen 6.
 */
package app.events2

object OnBoardingContinued6Event : Event(AnalyticsEvent.OnBoardingContinued6)
