/*
 * Describes the JSON form of a banner image block, with a "type" tag that defaults to
 * "bannerImage", and turns it into a BannerImage content block through createFallback.
 */
package de.fenvatec.oneapp.oneapp.bannerimage.data.model

import api.fallback.FallbackProvider
import app.content.Block
import de.fenvatec.oneapp.core.shared.data.model.ApiImage
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import com.squareup.moshi.JsonClass
import savedarticles.model.BannerImage
import tracking.TrackingMapper

@JsonClass(generateAdapter = true)
data class ApiBannerImage(
    val type: String = "bannerImage",
    val title: String?,
    val image: ApiImage,
    val reference: ApiReference?,
    val tracking: ApiTracking?
) : FallbackProvider {
    /**
     * The title is copied as is, while a null reference or tracking stays null. The image is
     * always converted, since it can never be null.
     */
    override fun createFallback(): Block = BannerImage(
        title = title,
        image = image.toImageBlock(),
        reference = reference?.toReference(),
        tracking = tracking?.let(TrackingMapper::map)
    )
}
