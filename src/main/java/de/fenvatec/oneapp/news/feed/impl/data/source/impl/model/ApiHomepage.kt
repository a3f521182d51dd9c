/*
 * Holds a homepage as read from JSON and turns it into a Homepage, with type defaulting to
 * "homepage" when the input omits it.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import api.fallback.FallbackProvider
import tracking.TrackingMapper
import page.Homepage

@JsonClass(generateAdapter = true)
internal data class ApiHomepage(
    val type: String = "homepage",
    val content: List<FallbackProvider?>,
    val tracking: ApiTracking?,
) : FallbackProvider {

    /**
     * Content entries that are null or yield no fallback are dropped, and tracking is mapped only
     * when present.
     */
    override fun createFallback(): Homepage =
        Homepage(
            content = content.mapNotNull { it?.createFallback() },
            tracking = tracking?.let { TrackingMapper.map(it) },
        )
}
