/*
 * Contract for reading the current AppAuth AuthState and replacing it with a possibly null one.
 */
package app.login.state

import net.openid.appauth.AuthState

interface AuthStateStore {

	fun getAuthState(): AuthState

	fun updateAuthState(
		newState: AuthState?,
	): AuthState?
}
