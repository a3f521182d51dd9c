/*
 * Models a department page read from JSON and converts it into a DepartmentPage. Content entries
 * that are null, or whose fallback is null, are dropped. Tracking is mapped through TrackingMapper
 * only when it is present.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import api.fallback.FallbackProvider
import page.DepartmentPage
import tracking.TrackingMapper

@JsonClass(generateAdapter = true)
data class ApiDepartmentPage(
    val type: String = "departmentPage",
    val title: String,
    val content: List<FallbackProvider?>,
    val tracking: ApiTracking?
) : FallbackProvider {
    override fun createFallback() = DepartmentPage(
        title = title,
        content = content.mapNotNull { it?.createFallback() },
        tracking = tracking?.let { TrackingMapper.toTracking(it) }
    )
}
