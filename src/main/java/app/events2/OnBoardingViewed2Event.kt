/*
 * A stateless singleton event for viewing onboarding step two, the second screen.
 */
package app.events2

object OnBoardingViewed2Event : Event(AnalyticsEvent.OnBoardingViewed2)
