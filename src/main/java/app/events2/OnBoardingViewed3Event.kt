/*
 * A stateless singleton event for viewing onboarding step three, the third screen.
 */
package app.events2

object OnBoardingViewed3Event : Event(AnalyticsEvent.OnBoardingViewed3)
