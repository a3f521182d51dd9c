/*
 * Payload-free singleton event for continuing from onboarding screen 4.
 */
package app.events2

object OnBoardingContinued4Event : Event(AnalyticsEvent.OnBoardingContinued4)
