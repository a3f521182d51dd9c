package app.login.navigation

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException

/**
 * The extension form that LoginStateControllerImpl calls; app.layout.hasValidAuthState(state)
 * (AppUtilsKt.kt, not built) holds the same check under minified AppAuth names. A state without
 * an exception, or whose exception is only a cancelled flow, counts as valid.
 */
internal fun AuthState.hasValidAuthState(): Boolean =
    accessToken != null && refreshToken != null &&
            (authorizationException?.let { it == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW } ?: true)
