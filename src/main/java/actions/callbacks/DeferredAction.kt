/*
 * Binds one EmbedMedia value to an action, running it when invoked.
 */
package actions.callbacks

import app.consent4.EmbedMedia

class DeferredAction(val action: (EmbedMedia) -> Unit, private val value: EmbedMedia) : () -> Unit {
    override fun invoke() {
        action(value)
    }
}
