/*
 * Payload-free singleton event for continuing from onboarding screen 5.
 */
package app.events2

object OnBoardingContinued5Event : Event(AnalyticsEvent.OnBoardingContinued5)
