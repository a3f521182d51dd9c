/*
 * Stateless singleton event for canceled onboarding, so every use shares one instance.
 */
package app.events2

object OnBoardingCanceledEvent : Event(EventType.OnBoardingCanceled1)
