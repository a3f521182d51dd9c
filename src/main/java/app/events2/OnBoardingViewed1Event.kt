/*
 * A stateless singleton event for viewing onboarding step one, the first screen.
 */
package app.events2

object OnBoardingViewed1Event : Event(AnalyticsEvent.OnBoardingViewed1)
