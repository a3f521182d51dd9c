/*
 * Binds an embed to its handler as a no-argument callback.
 */
package app.feed.presentation

import app.consent4.EmbedMedia

class ItemClickAction(
    private val onClick: (EmbedMedia) -> Unit,
    private val item: EmbedMedia,
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
