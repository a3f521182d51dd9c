/*
 * Holds an image gallery block and turns it into a domain ImageGallery, converting each nested
 * block and passing the reported count through.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import api.fallback.FallbackProvider
import app.content.Block
import article.model.ImageGallery
import java.util.UUID
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiImageGallery(
    val type: String = "imageGallery",
    val content: List<FallbackProvider>,
    val count: Long
) : FallbackProvider {
    /**
     * A fresh random id is made on every call, so two calls on the same object yield galleries
     * with different ids; imageCount is taken from count, not from content's size.
     */
    override fun createFallback(): Block = ImageGallery(
        id = UUID.randomUUID().toString(),
        content = content.map { it.createFallback() },
        imageCount = count
    )
}
