/*
 * Wraps a confirm callback as an invocable click action.
 */
package app.feed

class ConfirmClickAction(
    private val onConfirm: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
