/*
 * Paginated teaser block whose content elements each convert themselves, so the list can hold any
 * FallbackProvider type.
 */
package de.fenvatec.oneapp.news.feed.data.model

import app.content4.PaginatedTeasers
import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import api.fallback.FallbackProvider
import tracking.TrackingMapper

@JsonClass(generateAdapter = true)
internal data class ApiPaginatedTeasers(
    val type: String,
    val content: List<FallbackProvider?>,
    val tracking: ApiTracking?
) : FallbackProvider {
    companion object {
        val knownTeaserTypes = setOf("brandPlus", "myBrand", "newsTicker")
    }
    /**
     * mapNotNull drops null content entries. Tracking is mapped only when present, otherwise it
     * stays null.
     */
    override fun createFallback(): PaginatedTeasers = PaginatedTeasers(
        content = content.mapNotNull { it?.createFallback() },
        tracking = tracking?.let { TrackingMapper.map(it) }
    )
}
