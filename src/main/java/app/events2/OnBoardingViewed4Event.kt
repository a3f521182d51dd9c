/*
 * A stateless singleton event for viewing onboarding step four, the fourth screen.
 */
package app.events2

object OnBoardingViewed4Event : Event(AnalyticsEvent.OnBoardingViewed4)
