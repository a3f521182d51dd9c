/*
 * Sends the embedded media item's vendor to the view model's consent module as a suspending
 * consent update.
 */
package article.content

import app.consent4.EmbedMedia

class AcceptVendorCoroutine(
    private val viewModel: ArticleDetailViewModel,
    private val vendor: EmbedMedia,
) {
    suspend operator fun invoke() {
        viewModel.consentModule.updateConsent(vendor.vendor)
    }
}
