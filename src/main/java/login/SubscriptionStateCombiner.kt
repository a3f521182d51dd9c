package login

import app.subscription.SubscriptionState
import app.subscription.SubscriptionStateContainer

class SubscriptionStateCombiner {

    /**
     * The new subscription replaces the old one, and loginState is taken from state.current.
     */
    suspend operator fun invoke(
        state: SubscriptionStateContainer,
        subscription: SubscriptionState
    ): SubscriptionStateContainer = SubscriptionStateContainer(
        subscriptionState = subscription,
        loginState = state.current
    )

}
