/*
 * Contract for turning an AuthStatus into error dialog messages exposed as a flow.
 */
package app.login.state

import app.content.AuthStatus
import app.content.ErrorDialogMessage
import kotlinx.coroutines.flow.Flow

interface LoginErrorDialogHandler {

	fun populateError(
		errorDialogType: AuthStatus,
	)

	fun getErrors(): Flow<ErrorDialogMessage>
}
