/*
 * Singleton no-argument callback with an empty body, so invoking it does nothing.
 */
package app.podcast2

internal object OnDismissAction : () -> Unit {
    override fun invoke() {
    }
}
