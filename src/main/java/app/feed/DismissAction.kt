/*
 * Wraps a dismiss callback as an invocable click action.
 */
package app.feed

class DismissAction(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
