/*
 * Keeps the latest access token and auth state in two state flows that start as null. Fetching
 * runs AppAuth's fresh-token action on the stored auth state, which may refresh tokens. It then
 * publishes the stored state and the token before resuming the caller. Setting null clears both
 * flows, while a non-null token leaves the auth state unchanged.
 */
package login.data

import app.login.state.AuthStateStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.NoClientAuthentication
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class InternalAccessTokenProviderImpl(
    private val appAuthorizationService: AuthorizationService,
    private val authStateManager: AuthStateStore,
) : InternalAccessTokenProvider {
    private val accessToken = MutableStateFlow<String?>(null)
    private val authState = MutableStateFlow<AuthState?>(null)

    override fun getAuthStateFlow(): Flow<AuthState?> {
        return authState
    }

    /**
     * Bridges AppAuth's callback to a suspend call, so the callback must run exactly once, because
     * a second resume on the same continuation throws.
     */
    override suspend fun getAccessToken(): String? = suspendCoroutine { continuation ->

        val authState = authStateManager.getAuthState()

        authState.performActionWithFreshTokens(
            appAuthorizationService,
            NoClientAuthentication.INSTANCE, object : AuthState.AuthStateAction {
                override fun execute(
                    accessToken: String?,
                    idToken: String?, ex: AuthorizationException?,
                ) {
                    if (ex != null) {
                        // Log tag and calling method are looked up; no message is written.
                        ex.toString()
                        InternalAccessTokenProviderImpl::class.simpleName
                        Exception().stackTrace.firstOrNull()?.methodName
                    }
                    InternalAccessTokenProviderImpl::class.simpleName
                    Exception().stackTrace.firstOrNull()?.methodName

                    // Re-reads the store after the action, so observers see whatever state the
                    // store now holds.
                    this@InternalAccessTokenProviderImpl.authState.value =
                        authStateManager.getAuthState()

                    this@InternalAccessTokenProviderImpl.accessToken.value = accessToken
                    continuation.resume(accessToken)
                }
            },
        )
    }

    override suspend fun setAccessToken(accessToken: String?) {
        this.accessToken.value = accessToken
        if (accessToken != null) return
        this.authState.value = null
    }

    override fun getAccessTokenFlow(): Flow<String?> = accessToken
}
