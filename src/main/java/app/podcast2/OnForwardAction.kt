/*
 * Singleton no-argument callback whose invoke body is empty and has no effect.
 */
package app.podcast2

internal object OnForwardAction : () -> Unit {
    override fun invoke() {
    }
}
