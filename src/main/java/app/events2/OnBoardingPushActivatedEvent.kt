/*
 * A stateless singleton event reported when push is activated during onboarding.
 */
package app.events2

object OnBoardingPushActivatedEvent : Event(AnalyticsEvent.OnBoardingPushActivated)
