/*
 * Holds an offer page read from JSON, with type defaulting to "offerPage". It can turn the page
 * into an OfferPageData block. Each fallback gets a fresh random UUID as its id, and a null
 * tracking stays null.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import app.content.Block
import api.fallback.FallbackProvider
import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import offerpage.OfferPageData
import tracking.TrackingMapper
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ApiOfferPage(
    val type: String = "offerPage",
    val webComponent: String,
    val tracking: ApiTracking?
) : FallbackProvider {
    override fun createFallback(): Block {
        return OfferPageData(
            id = UUID.randomUUID().toString(),
            webComponent = webComponent,
            tracking = tracking?.let(TrackingMapper::toTracking)
        )
    }
}
