/*
 * Mutable pair of the current subscription state, starting at Initial, and the previous one, null
 * until assigned.
 */
package app.subscription

data class SubscriptionStateContainer(
    var current: SubscriptionState = SubscriptionState.Initial,
    var previous: SubscriptionState? = null,
)
