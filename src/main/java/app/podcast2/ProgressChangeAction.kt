/*
 * Float callback that forwards each value unchanged to the wrapped onValueChange.
 */
package app.podcast2

internal class ProgressChangeAction(
    private val onValueChange: (Float) -> Unit
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        onValueChange(value)
    }
}
