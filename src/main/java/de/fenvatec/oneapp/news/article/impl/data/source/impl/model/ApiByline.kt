/*
 * API model of an article byline, carrying required plain text and optional structured text, which
 * it converts into the domain Byline.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import api.fallback.FallbackProvider
import article.model.Byline
import de.fenvatec.oneapp.core.shared.data.model.ApiText
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiByline(
    val type: String = "byline",
    val plainText: String,
    val structuredText: ApiText?,
) : FallbackProvider {

    /**
     * The structured text is converted only when present, so a missing one leaves structuredText
     * null in the Byline.
     */
    override fun createFallback() = Byline(
        plainText = plainText,
        structuredText = structuredText?.createFallback(),
    )
}
