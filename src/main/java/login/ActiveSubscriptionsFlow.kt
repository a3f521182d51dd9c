/*
 * Maps each upstream user state to one boolean. The value is true only when the subscription state
 * is SubscriptionInfo and reports active subscriptions. Each collect call wraps the downstream
 * collector in a new ActiveSubscriptionsCollector.
 */
package login

import app.subscription.UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.subscription.SubscriptionState

class ActiveSubscriptionsFlow(
    val upstream: Flow<UserState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(ActiveSubscriptionsCollector(collector))

    class ActiveSubscriptionsCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<UserState> {
        // Every other subscription state maps to false, so a consumer cannot tell that case from
        // an inactive subscription.
        override suspend fun emit(value: UserState) =
            collector.emit(
                value = when (value.subscriptionState) {
                    is SubscriptionState.SubscriptionInfo ->
                        (value.subscriptionState as SubscriptionState.SubscriptionInfo).hasActiveSubscriptions
                    else -> false
                }
            )
    }

}
