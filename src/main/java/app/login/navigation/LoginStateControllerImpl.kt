/*
 * Keeps the app's login state in a StateFlow and moves it through AppAuth login and logout
 * results. On creation a coroutine seeds the state from the stored subscription email or from the
 * saved auth state, depending on the login type. A login result intent leads to an
 * authorization-code token exchange whose callback is awaited as a coroutine; the resulting
 * AuthState and access token are stored and the state is set to LoggedOut. A logout result clears
 * the stored subscription and auth state and publishes LoginUnknown. Failures in either handler
 * are caught and passed to the error dialog handler.
 */
package app.login.navigation

import android.content.Intent
import android.text.TextUtils

import app.config2.LoginType
import app.content.AuthStatus
import app.source.ContentSource
import app.events2.LoginEvent
import app.events2.LoginStatusEvent
import app.events2.LogoutEvent
import app.login.state.AuthStateStore
import app.login.state.LoginErrorDialogHandler
import app.pausing.PausingScope
import app.subscription.LoginState
import app.subscription.LoginState.LoggedIn
import app.subscription.LoginState.LoggedOut
import app.subscription.LoginState.LoginUnknown
import app.subscription.domain.SubscriptionStore

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import login.data.InternalAccessTokenProvider
import login.data.InternalLoginTypeProvider

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.EndSessionResponse
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

import tracking.TrackingModule

class LoginStateControllerImpl(
    private val authStateManager: AuthStateStore,
    private val authService: AuthorizationService,
    private val configModule: ContentSource,
    private val loginErrorDialogHandler: LoginErrorDialogHandler,
    private val trackingModule: TrackingModule,
    private val internalAccessTokenProvider: InternalAccessTokenProvider,
    private val loginTypeProvider: InternalLoginTypeProvider,
    private val localSubscriptionDataSource: SubscriptionStore,
) : LoginStateController {

    /**
     * Collectors see LoggedOut until the init coroutine has read the stored data.
     */
    private val loginStateFlow: MutableStateFlow<LoginState> = MutableStateFlow(LoggedOut)
    private val loginStateReadOnly: StateFlow<LoginState> = loginStateFlow.asStateFlow()

    init {
        // Runs asynchronously, so the constructor returns before the state is seeded.
        PausingScope().launch {
            val loginState = localSubscriptionDataSource.getSubscription()
            val email = loginState?.subscriptionInformation?.userEmail
            val loginType = loginTypeProvider.getLoginTypeFlow().first()
            // For mhsid only the stored subscription email decides: a null or empty email gives
            // LoginUnknown, any other email gives LoggedIn carrying it.
            if (loginType == LoginType.mhsid) {
                loginStateFlow.value = if (email.isNullOrEmpty()) {
                    LoginUnknown
                } else {
                    LoggedIn(email)
                }
            } else {
                val authState = authStateManager.getAuthState()
                // Only an invalid auth state changes the value here, to LoginUnknown; a valid one
                // leaves the current value in place.
                if (authState.hasValidAuthState()) {
                    val refreshTokenInfo = authState.accessToken
                } else {
                    loginStateFlow.value = LoginUnknown
                }
            }

        }
    }

    override fun getLoginState(): StateFlow<LoginState> {
        return loginStateReadOnly
    }

    override suspend fun handleLogoutResult(intent: Intent?) {
        try {
            // A null intent throws IllegalArgumentException, which the catch below reports through
            // the dialog handler.
            requireNotNull(intent)
            val error = AuthorizationException.fromIntent(intent)
            // Any authorization error except AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW aborts before anything
            // is cleared.
            if (error != null && error != AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW) {
                throw error
            }
            // Without an end-session response the method throws here, before any stored data is
            // cleared.
            requireNotNull(EndSessionResponse.fromIntent(intent))

            // Both stores are cleared before the new state is published, so anything reacting to
            // LoginUnknown already finds them empty.
            localSubscriptionDataSource.clear()
            authStateManager.updateAuthState(null)
            updateAndTrackLoginState(LoginUnknown)
        } catch (e: Exception) {
            loginErrorDialogHandler.populateError(AuthStatus.Ok)
        }
    }

    override suspend fun handleLoginResult(intent: Intent?) {
        try {
            requireNotNull(intent)
            val ex = AuthorizationException.fromIntent(intent)
            // Same rule as logout: only a user cancel passes this check, and requireNotNull below
            // then decides whether a response exists.
            if (ex != null && ex != AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW) {
                throw ex
            }
            val resp: AuthorizationResponse = requireNotNull(AuthorizationResponse.fromIntent(intent))

            handleAuthorizationResponse(resp)
        } catch (e: Exception) {
            // Any exception, including those from the token exchange in
            // handleAuthorizationResponse, ends here as AuthStatus.LoginError.
            loginErrorDialogHandler.populateError(AuthStatus.LoginError)
        }
    }

    /**
     * Publishes and tracks the state without touching stored auth data.
     */
    override suspend fun changeLoginState(newState: LoginState) {
        updateAndTrackLoginState(newState)
    }

    /**
     * Exchanges the authorization code for tokens, reusing the original request's configuration,
     * client id, redirect URI and PKCE verifier, and authenticates with the client secret from the
     * first emitted subscription config.
     */
    suspend fun handleAuthorizationResponse(resp: AuthorizationResponse) {
        val keycloakConfig = configModule.getSubscriptions().first()
        // A response without a code aborts before any network request.
        val authorizationCode: String = resp.authorizationCode
                ?: throw IllegalStateException("authorizationCode not available for exchange request")
        // An empty scope string is passed as null, so the request carries no scope.
        val request: TokenRequest.Builder = TokenRequest.Builder(
            resp.request.configuration,
            resp.request.clientId
        )
            .setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
            .setRedirectUri(resp.request.redirectUri)
            .setCodeVerifier(resp.request.codeVerifier)
            .setAuthorizationCode(authorizationCode)
            .setAdditionalParameters(emptyMap())
            .setScope(
                if (TextUtils.isEmpty(resp.request.scope)) null else resp.request.scope
            )

        // Client secret authentication with the configured secret
        val clientAuthentication = ClientSecretBasic(
            keycloakConfig.clientSecret
        )

        // Suspends until AuthorizationCallback resumes with the response and exception pair.
        val tokenResult: Pair<TokenResponse?, AuthorizationException?> = suspendCoroutine { continuation ->
            authService.performTokenRequest(request.build(), clientAuthentication, AuthorizationCallback(continuation))
        }

        val authStateResult = AuthState(resp, tokenResult.first, tokenResult.second)
        // A rejected state throws here, which handleLoginResult turns into LoginError.
        if (!authStateResult.hasValidAuthState()) {
            throw IllegalArgumentException("AuthState has no valid loginState $authStateResult")
        }
        val refreshTokenInfo = requireNotNull(authStateResult.accessToken)
        // Auth state and access token are stored before the flow changes, so anything reacting to
        // the new value finds them.
        authStateManager.updateAuthState(authStateResult)
        internalAccessTokenProvider.setAccessToken(refreshTokenInfo)

        // LoggedOut makes the login state listener refresh the tokens, which publishes (and
        // tracks) LoggedIn with the account's email.
        loginStateFlow.value = LoggedOut
    }

    /**
     * Sets the flow first, then tracks: LoginUnknown reports a logged-out status plus a
     * LogoutEvent, LoggedIn a logged-in status plus a LoginEvent, and any other state tracks
     * nothing.
     */
    suspend fun updateAndTrackLoginState(loginState: LoginState) {
        loginStateFlow.value = loginState
        when (loginState) {
            LoginUnknown -> {
                trackingModule.trackStatus(LoginStatusEvent(false))
                trackingModule.trackEvent(LogoutEvent())
            }
            is LoggedIn -> {
                trackingModule.trackStatus(LoginStatusEvent(true))
                trackingModule.trackEvent(LoginEvent())
            }
            else -> {}
        }
    }
}
