/*
 * A shared click action that does nothing, for places that need one.
 */
package app.ui

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
