/*
 * Holds a Date with type defaulting to "publicationDateTime", and turns it into a
 * PublicationDateTime block that carries the same Date.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import app.content.Block
import api.fallback.FallbackProvider
import article.model.PublicationDateTime
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
internal data class ApiPublicationDateTime(val type: String = "publicationDateTime",
                                           val date: Date) : FallbackProvider
{
    override fun createFallback(): Block
    {
        return PublicationDateTime(date)
    }
}
