/*
 * Immutable snapshot combining a login state with a subscription state.
 */
package app.subscription

data class UserState(
    val loginState: LoginState,
    val subscriptionState: SubscriptionState,
)
