/*
 * Builds a UserState from a login state and a subscription state, passing both through unchanged
 * into the combined value.
 */
package app.login.navigation

import app.subscription.LoginState
import app.subscription.SubscriptionState
import app.subscription.UserState

internal class UserStateCombiner(
    private val controller: UserStateControllerImpl,
) {
    operator fun invoke(
        state: LoginState,
        config: SubscriptionState,
    ): UserState {
        return UserState(
            loginState = state,
            subscriptionState = config,
        )
    }
}
