package app.content

/**
 * Holds the result type, texts and positive button for one dialog.
 */
internal data class ErrorDialogMessage(
    val type: ResultType,
    val title: String,
    val message: String,
    val positiveButtonText: String,
    val positiveButtonAction: ButtonAction,
)
