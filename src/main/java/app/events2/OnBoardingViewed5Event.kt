/*
 * A stateless singleton event for viewing onboarding step five, the fifth screen.
 */
package app.events2

object OnBoardingViewed5Event : Event(AnalyticsEvent.OnBoardingViewed5)
