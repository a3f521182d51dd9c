/*
 * Singleton no-argument callback; calling it performs no action and changes no state.
 */
package app.podcast2

internal object OnRetryAction : () -> Unit {
    override fun invoke() {
    }
}
