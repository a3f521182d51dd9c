/*
 * Wraps an error message's text in its own type rather than a bare String.
 */
package app.content

data class ErrorMessage(val text: String)
