/*
 * Holds currentArticleId with type defaulting to "recommendationPlaceholder", and turns it into a
 * RecommendationPlaceholder block that carries that same id.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import app.content.Block
import api.fallback.FallbackProvider
import article.model.RecommendationPlaceholder
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiRecommendationPlaceholder(val type: String = "recommendationPlaceholder",
                                                 val currentArticleId: String) : FallbackProvider
{
    override fun createFallback(): Block
    {
        return RecommendationPlaceholder(currentArticleId)
    }
}
