/*
 * Holds a header block whose content is a list of nested blocks, and turns it into a domain
 * Header.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import api.fallback.FallbackProvider
import app.content.Block
import article.model.Header
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiHeader(
    val type: String = "header",
    val content: List<FallbackProvider?>
) : FallbackProvider {
    /**
     * Null entries and entries whose fallback is null are both dropped, so the Header may hold
     * fewer blocks than content.
     */
    override fun createFallback(): Block = Header(content.mapNotNull { it?.createFallback() })
}
