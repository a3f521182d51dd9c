/*
 * Payload-free singleton event for continuing from onboarding screen 3.
 */
package app.events2

object OnBoardingContinued3Event : Event(AnalyticsEvent.OnBoardingContinued3)
