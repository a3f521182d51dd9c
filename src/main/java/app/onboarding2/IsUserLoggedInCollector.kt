/*
 * Wraps a boolean collector so it can receive user states, emitting true when the login state is
 * LoggedIn and false otherwise.
 */
package app.onboarding2

import app.subscription.LoginState
import app.subscription.UserState
import kotlinx.coroutines.flow.FlowCollector

class IsUserLoggedInCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<UserState> {
    override suspend fun emit(value: UserState) {
        collector.emit(value.loginState is LoginState.LoggedIn)
    }
}
