/*
 * Login status; only LoggedIn carries a nullable username and refresh flag.
 */
package app.subscription

sealed class LoginState {
    object LoginUnknown : LoginState()

    data class LoggedIn(
        val username: String?,
        val needsRefresh: Boolean = false,
    ) : LoginState()

    object LoggedOut : LoginState()
}
