/*
 * Payload-free singleton event for continuing from onboarding screen 1.
 */
package app.events2

object OnBoardingContinued1Event : Event(AnalyticsEvent.OnBoardingContinued1)
