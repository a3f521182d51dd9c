/*
 * Subscription status, from initial and loading through inactive to a result flagging active
 * subscriptions.
 */
package app.subscription

sealed class SubscriptionState {
    object Initial : SubscriptionState()

    object Loading : SubscriptionState()

    object Inactive : SubscriptionState()

    data class SubscriptionInfo(val hasActiveSubscriptions: Boolean) : SubscriptionState()
}
