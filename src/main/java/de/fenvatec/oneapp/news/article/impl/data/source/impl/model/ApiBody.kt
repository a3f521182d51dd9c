/*
 * API model of an article body, made up only of nested content providers, which becomes the domain
 * Body.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import api.fallback.FallbackProvider
import article.model.Body
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiBody(
    val type: String = "body",
    val content: List<FallbackProvider?>,
) : FallbackProvider {

    /**
     * Null entries, and entries whose fallback is null, are left out of the Body.
     */
    override fun createFallback() = Body(
        content = content.mapNotNull { it?.createFallback() },
    )
}
