/*
 * API model of an article recommendation: a required title plus nested content providers, which it
 * converts into the domain ArticleRecommendation.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import api.fallback.FallbackProvider
import article.model.ArticleRecommendation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiArticleRecommendation(
    val type: String = "articleRecommendation",
    val content: List<FallbackProvider?>,
    val title: String,
) : FallbackProvider {

    /**
     * Null entries, and entries whose fallback is null, are dropped from the content.
     */
    override fun createFallback() = ArticleRecommendation(
        title = title,
        content = content.mapNotNull { it?.createFallback() },
    )
}
