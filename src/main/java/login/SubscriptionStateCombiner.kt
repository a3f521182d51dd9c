package login

import app.subscription.SubscriptionState
import app.subscription.SubscriptionStateContainer

class SubscriptionStateCombiner {

    /**
     * The new subscription becomes current, and the old current becomes previous.
     */
    suspend operator fun invoke(
        state: SubscriptionStateContainer,
        subscription: SubscriptionState
    ): SubscriptionStateContainer = SubscriptionStateContainer(
        current = subscription,
        previous = state.current
    )

}
