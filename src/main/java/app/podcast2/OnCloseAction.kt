/*
 * Singleton no-argument callback; invoking it runs nothing and returns immediately.
 */
package app.podcast2

internal object OnCloseAction : () -> Unit {
    override fun invoke() {
    }
}
