package de.fenvatec.oneapp.news.feed.data.model

import com.squareup.moshi.JsonClass

/**
 * Request body for recommendations.
 */
@JsonClass(generateAdapter = true)
internal data class ApiRecommendationRequestBody(
    val appOrigin: String,
    val readArticleIds: List<String>,
    val pseudoId: String? = null
)
