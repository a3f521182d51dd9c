/*
 * Float callback that discards its argument, filling a required listener slot.
 */
package app.podcast2

internal object IgnoreFloatAction : (Float) -> Unit {
    override fun invoke(value: Float) {
    }
}
