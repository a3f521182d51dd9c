/*
 * Carries an error string, its message and an optional error id.
 */
package app.content

data class ErrorBody(
    val error: String,
    val message: ErrorMessage,
    val errorId: ErrorId?,
)
