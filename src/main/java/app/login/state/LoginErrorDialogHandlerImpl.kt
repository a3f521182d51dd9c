/*
 * Maps each AuthStatus to a localized error dialog message and publishes it on a shared flow that
 * collectors read through getErrors. populateError launches the emission in the handler's
 * PausingScope and returns without waiting for it.
 */
package app.login.state

import android.content.Context
import app.content.AuthStatus
import app.content.ErrorDialogMessage
import app.pausing.PausingScope
import de.schwabo.newsapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LoginErrorDialogHandlerImpl(
	private val context: Context,
) : LoginErrorDialogHandler {

	private val dialogState = PausingScope()

	/**
	 * Default MutableSharedFlow has no replay and no extra buffer, so a message emitted while
	 * nobody collects is dropped, and emit waits until current subscribers take it.
	 */
	private val errorChannel =
		MutableSharedFlow<ErrorDialogMessage>()

	/**
	 * Exposed as a read-only Flow so only this class can emit.
	 */
	private val errors: Flow<ErrorDialogMessage> =
		errorChannel

	override fun populateError(errorDialogType: AuthStatus) {
		dialogState.launch {
			errorChannel.emit(
				when (errorDialogType) {

					// Ok still yields a dialog with the generic default title, message and OK
					// button.
					AuthStatus.Ok ->
						ErrorDialogMessage(
							title = context.getString(R.string.shared_ui_error_dialog_default_title),
							message = context.getString(R.string.shared_ui_error_dialog_default_message),
							buttonLabel = context.getString(R.string.shared_ui_dialog_button_ok),
							payload = AuthStatus.Ok
						)

					// Invalid and expired tokens both carry LoginError as payload, so their button
					// acts like a failed login; only the texts differ.
					AuthStatus.InvalidToken ->
						ErrorDialogMessage(
							title = context.getString(R.string.login_error_retry_title),
							message = context.getString(R.string.login_error_tokens_invalid__message),
							buttonLabel = context.getString(R.string.login_error_dialog_positive_button_login),
							payload = AuthStatus.LoginError
						)

					AuthStatus.LoginError ->
						ErrorDialogMessage(
							title = context.getString(R.string.login_error_title),
							message = context.getString(R.string.login_error_retry_message),
							buttonLabel = context.getString(R.string.login_error_dialog_positive_button_login),
							payload = AuthStatus.LoginError
						)

					AuthStatus.ExpiredToken ->
						ErrorDialogMessage(
							title = context.getString(R.string.login_error_retry_title),
							message = context.getString(R.string.login_error_tokens_expired_message),
							buttonLabel = context.getString(R.string.login_error_dialog_positive_button_login),
							payload = AuthStatus.LoginError
						)
				}
			)
		}
	}

	override fun getErrors(): Flow<ErrorDialogMessage> = errors
}
