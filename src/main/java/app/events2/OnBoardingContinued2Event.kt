/*
 * Payload-free singleton event for continuing from onboarding screen 2.
 */
package app.events2

object OnBoardingContinued2Event : Event(AnalyticsEvent.OnBoardingContinued2)
