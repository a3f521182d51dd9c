/*
 * Turns a parsed embed payload into an EmbedMedia block, copying the URL, consent flag and vendor
 * details into the block's own Vendor type.
 */
package de.fenvatec.oneapp.news.embed.data.model

import com.squareup.moshi.JsonClass
import app.consent4.EmbedMedia
import app.consent4.Vendor
import app.content.Block
import api.fallback.FallbackProvider
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ApiEmbed(
    val type: String,
    val url: String,
    val vendor: ApiVendor,
    val needsConsent: Boolean
) : FallbackProvider {

    /**
     * Each call generates a new random UUID, so two fallbacks built from the same payload get
     * different ids.
     */
    override fun createFallback(): Block = EmbedMedia(
        id = UUID.randomUUID().toString(),
        url = url,
        vendor = Vendor(
            id = vendor.id,
            name = vendor.name,
            purposes = vendor.purposes
        ),
        needsConsent = needsConsent
    )
}
