/*
 * Reacts to each login state from the controller's login-state flow and suspends for as long as
 * that flow keeps emitting. An unknown state first clears the subscription cache and forces a
 * fresh access token. Logged-out and unknown states then always refresh tokens, and logged-in
 * states refresh them only when needsRefresh is set.
 */
package app.login.navigation

import app.subscription.LoginState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal class LoginStateListenerCoroutine(
    private val controller: UserStateControllerImpl,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        controller.loginStateController.getLoginState()
            .collect { loginState ->
                when (loginState) {
                    is LoginState.LoginUnknown -> {
                        // This runs before the second when, so for an unknown state the cache is
                        // cleared and a forced token fetch is made before refreshTokens is called.
                        controller.subscriptionRepository.clearCache()
                        controller.getAccessToken(
                            forceRefresh = true,
                            null,
                        )
                    }
                    else -> {
                    }
                }

                when (loginState) {
                    is LoginState.LoggedOut,
                    is LoginState.LoginUnknown,
                    -> {
                        controller.refreshTokens(
                            accessToken = null,
                        )
                    }
                    is LoginState.LoggedIn -> {
                        // When needsRefresh is false, this emission triggers no token work at all.
                        if (loginState.needsRefresh) {
                            controller.refreshTokens(
                                accessToken = null,
                            )
                        }
                    }
                }
            }
    }
}
