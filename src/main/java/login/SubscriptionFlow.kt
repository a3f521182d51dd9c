/*
 * Projects each upstream UserState onto its loginState, emitting one LoginState per upstream value
 * without deduplication. Each collect call wraps the downstream collector in a new
 * SubscriptionCollector.
 */
package login

import app.subscription.LoginState
import app.subscription.UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionFlow(
    val upstream: Flow<UserState>,
): Flow<LoginState> {

    override suspend fun collect(collector: FlowCollector<LoginState>) =
        upstream.collect(SubscriptionCollector(collector))

    class SubscriptionCollector(
        private val collector: FlowCollector<LoginState>
    ): FlowCollector<UserState> {
        override suspend fun emit(value: UserState) =
            collector.emit(
                value = value.loginState
            )
    }

}
