/*
 * Content block for a vendor's embedded media URL that records whether consent is needed; embedKey
 * prefixes the id, so id "42" gives "embed:42".
 */
package app.consent4

import app.content.Block

data class EmbedMedia(
    val id: String,
    val url: String,
    val vendor: Vendor,
    val needsConsent: Boolean,
) : Block {
    val embedKey = "embed:$id"

    override fun toString(): String =
        "Embed(id=$id, url=$url, vendor=$vendor, needsConsent=$needsConsent)"
}
