package app.content

/**
 * Holds the texts and the positive button label for one dialog; payload is the AuthStatus that
 * the dialog's button answers.
 */
data class ErrorDialogMessage(
    val title: String,
    val message: String,
    val buttonLabel: String,
    val payload: AuthStatus,
)
