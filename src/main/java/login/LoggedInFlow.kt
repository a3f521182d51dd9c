/*
 * Turns each upstream user state into exactly one boolean, which is true when its login state is
 * LoginState.LoggedIn. Collecting this flow collects the upstream through a new LoggedInCollector,
 * so there is no filtering or deduplication.
 */
package login

import app.subscription.UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.subscription.LoginState

class LoggedInFlow(
    val upstream: Flow<UserState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(LoggedInCollector(collector))

    class LoggedInCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<UserState> {
        override suspend fun emit(value: UserState) =
            collector.emit(
                value = value.loginState is LoginState.LoggedIn
            )
    }

}
