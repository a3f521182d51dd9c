/*
 * Bridges AppAuth's token-request callback to a coroutine by resuming the waiting continuation
 * with the response and exception as one pair, either of which may be null.
 */
package app.login.navigation

import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AuthorizationCallback(private val continuation: Continuation<Pair<TokenResponse?, AuthorizationException?>>) :
    AuthorizationService.TokenResponseCallback {
    override fun onTokenRequestCompleted(
        response: TokenResponse?,
        ex: AuthorizationException?
    ) {
        // A continuation can be resumed only once, so each instance serves a single token request.
        continuation.resume(Pair(response, ex))
    }
}
