/*
 * API-side model of an article that Moshi reads and writes and that, as a FallbackProvider,
 * converts itself into the domain Article. Its content is a list of nested providers, so
 * converting it also converts each child block in turn.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import article.model.Article
import com.squareup.moshi.JsonClass
import app.content.Sharing
import de.fenvatec.oneapp.core.shared.data.model.ApiBookmark
import de.fenvatec.oneapp.core.shared.data.model.ApiSharing
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import api.fallback.FallbackProvider
import tracking.TrackingMapper

/**
 * The equivalent of an [Article] in the API server domain.
 */
@JsonClass(generateAdapter = true)
internal data class ApiArticle(
    val type: String = "article",
    val id: String,
    val department: String?,
    val content: List<FallbackProvider?>,
    val tracking: ApiTracking?,
    val bookmark: ApiBookmark,
    val sharing: ApiSharing?,
) : FallbackProvider {

    /**
     * Content entries that are null, or whose own fallback is null, are dropped by mapNotNull.
     * Absent tracking and sharing stay null. The bookmark is required and is always converted.
     */
    override fun createFallback() = Article(
        id = id,
        department = department,
        content = content.mapNotNull { it?.createFallback() },
        savedArticleInfo = bookmark.toBookmark(),
        tracking = tracking?.let { TrackingMapper.toTracking(it) },
        sharing = sharing?.let { Sharing(subject = it.subject, body = it.body, webUrl = it.webUrl) },
    )
}
