/*
 * Projects each upstream user state onto its subscription state, emitting one SubscriptionState
 * per UserState, including repeats, since this flow neither filters nor deduplicates. Each collect
 * call uses a fresh SpecialStateCollector.
 */
package login

import app.subscription.SubscriptionState
import app.subscription.UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialStateFlow(
    val upstream: Flow<UserState>,
): Flow<SubscriptionState> {

    override suspend fun collect(collector: FlowCollector<SubscriptionState>) =
        upstream.collect(SpecialStateCollector(collector))

    class SpecialStateCollector(
        private val collector: FlowCollector<SubscriptionState>
    ): FlowCollector<UserState> {
        override suspend fun emit(value: UserState) =
            collector.emit(
                value = value.subscriptionState
            )
    }

}
