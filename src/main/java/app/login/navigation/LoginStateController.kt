/*
 * Declares the login state contract: a read-only StateFlow, handlers for login and logout result
 * intents, and a direct state change.
 */
package app.login.navigation

import android.content.Intent

import app.subscription.LoginState

import kotlinx.coroutines.flow.StateFlow

interface LoginStateController {
    fun getLoginState(): StateFlow<LoginState>

    suspend fun handleLogoutResult(intent: Intent?)

    suspend fun handleLoginResult(intent: Intent?)

    suspend fun changeLoginState(newState: LoginState)
}
