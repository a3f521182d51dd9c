/*
 * Holds a paragraph as a list of inline text items, any of which may be null, with type defaulting
 * to "paragraph", and turns it into a Paragraph block.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import app.content.Block
import article.model.Paragraph
import api.fallback.FallbackProvider
import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiTextInline

@JsonClass(generateAdapter = true)
internal data class ApiParagraph(val type: String = "paragraph",
                                 val content: List<ApiTextInline?>) : FallbackProvider
{
    override fun createFallback(): Block
    {
        // Null items are skipped, and so is any null fallback, so [null, x] yields a paragraph
        // with one element.
        return Paragraph(content.mapNotNull { it?.createFallback() })
    }
}
