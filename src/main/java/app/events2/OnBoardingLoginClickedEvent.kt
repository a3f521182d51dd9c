/*
 * Singleton login click event; its name string reuses the onboarding_6_screen_ prefix.
 */
package app.events2

object OnBoardingLoginClickedEvent : Event(AnalyticsEvent.OnBoardingLoginClicked)
