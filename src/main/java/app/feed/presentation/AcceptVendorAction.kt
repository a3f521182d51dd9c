/*
 * Records consent for an embed's vendor through the feed view model's consentModule.
 */
package app.feed.presentation

import app.content.Article
import app.consent4.EmbedMedia

suspend fun <T : Article> BaseFeedViewModel<T>.acceptVendorAction(vendor: EmbedMedia) {
  consentModule.updateConsent(vendor.vendor)
}
