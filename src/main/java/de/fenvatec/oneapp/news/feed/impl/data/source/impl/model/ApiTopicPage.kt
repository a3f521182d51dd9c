/*
 * Holds a topic page as decoded from the API. As a FallbackProvider, it turns itself into a
 * TopicPage by converting each content item through that item's own createFallback and mapping
 * tracking only when it is present; type is not carried over.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import api.fallback.FallbackProvider
import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import tracking.TrackingMapper
import page.TopicPage

@JsonClass(generateAdapter = true)
data class ApiTopicPage(
    val type: String = "topicPage",
    val title: String,
    val content: List<FallbackProvider>,
    val tracking: ApiTracking?,
) : FallbackProvider {
    override fun createFallback(): TopicPage = TopicPage(
        title = title,
        content = content.map { it.createFallback() },
        tracking = tracking?.let { TrackingMapper.toTracking(it) },
    )
}
