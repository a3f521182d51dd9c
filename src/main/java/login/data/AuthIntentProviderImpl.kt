/*
 * Builds AppAuth browser intents for signing in and out. Login uses an authorization-code request
 * whose client id comes from the latest subscription value of the content source, held in an
 * eagerly started state flow. Logout uses an end-session request carrying the stored ID token.
 * Both intent getters delegate to the public builders and yield null instead of an intent when a
 * builder returns null or a caught exception occurs, so callers must treat null as "cannot start".
 */
package login.data

import android.content.ActivityNotFoundException
import androidx.core.net.toUri
import login2.LoginModuleImpl.Config
import app.login.state.AuthStateStore
import app.pausing.PausingScope
import app.source.ContentSource
import tracking.TrackingModule
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues

class AuthIntentProviderImpl(
    private val authStateManager: AuthStateStore,
    private val authService: AuthorizationService,
    private val loginConfig: Config,
    configModule: ContentSource,
    private val trackingModule: TrackingModule,
) : AuthIntentProvider {

    /**
     * Collection starts at once in a pausing scope, but value stays null until the first
     * subscription emission arrives, and login requests built before then return null.
     */
    private val sessionFlow =
        configModule.getSubscriptions().stateIn(PausingScope(), SharingStarted.Eagerly, null)

    /**
     * Catches any exception, which is wider than the login path, where only
     * ActivityNotFoundException is caught.
     */
    override fun getLogoutIntent() = try {
        buildEndSessionRequest()?.let {
            authService.getEndSessionRequestIntent(
                it,
                authService.createCustomTabsIntentBuilder().build(),
            )
        }
    } catch (exception: Exception) {
        // Log tag and calling method are looked up; no message is written.
        AuthIntentProviderImpl::class.simpleName
        Exception().stackTrace.firstOrNull()?.methodName
        null
    }

    override fun getLoginIntent() = try {
        val authorizationRequest = buildAuthorizationRequest()
        if (authorizationRequest != null) {
            authService.getAuthorizationRequestIntent(
                authorizationRequest,
                authService.createCustomTabsIntentBuilder().build(),
            )
        } else {
            AuthIntentProviderImpl::class.simpleName
            Exception().stackTrace.firstOrNull()?.methodName
            null
        }
    } catch (exception: ActivityNotFoundException) {
        AuthIntentProviderImpl::class.simpleName
        Exception().stackTrace.firstOrNull()?.methodName
        null
    }

    fun buildAuthorizationRequest(): AuthorizationRequest? {
        val serviceConfig = AuthorizationServiceConfiguration(
            loginConfig.loginAuthorizationEndpointUri.toUri(),
            loginConfig.loginTokenEndpointUri.toUri(),
            null,
            null,
        )
        // Without a client id no request can be built, so the caller receives null.
        val clientId = sessionFlow.value?.clientId ?: return null

        return AuthorizationRequest.Builder(
            serviceConfig,
            clientId,
            ResponseTypeValues.CODE,
            loginConfig.redirectUri.toUri(),
        )
            .apply {
                // Asks for the openid, profile and email scopes and sets the OpenID Connect login
                // prompt, so the server asks for credentials even if a session exists.
                setScopes("openid", "profile", "email")
                setPrompt("login")
                // The tracking id is sent as an extra request parameter only when one exists.
                trackingModule.getTrackingId()?.let {
                    setAdditionalParameters(mapOf("tracking_id" to it))
                }
            }.build()
    }

    fun buildEndSessionRequest(): EndSessionRequest? {
        val serviceConfig = AuthorizationServiceConfiguration(
            loginConfig.loginAuthorizationEndpointUri.toUri(),
            loginConfig.loginTokenEndpointUri.toUri(),
            null,
            loginConfig.logoutUri.toUri(),
        )
        // Logout needs the stored ID token as a hint, and without one null is returned.
        val token = authStateManager.getAuthState().idToken ?: return null

        return EndSessionRequest.Builder(serviceConfig)
            .setIdTokenHint(token)
            .setPostLogoutRedirectUri(loginConfig.redirectUri.toUri())
            .build()
    }
}
