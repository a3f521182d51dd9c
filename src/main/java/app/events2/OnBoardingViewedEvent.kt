/*
 * Stateless singleton event for viewed onboarding, so every use shares one instance.
 */
package app.events2

object OnBoardingViewedEvent : Event(EventType.OnBoardingViewed6)
