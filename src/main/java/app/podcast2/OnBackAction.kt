/*
 * Singleton no-argument callback whose invocation has no effect at all.
 */
package app.podcast2

internal object OnBackAction : () -> Unit {
    override fun invoke() {
    }
}
