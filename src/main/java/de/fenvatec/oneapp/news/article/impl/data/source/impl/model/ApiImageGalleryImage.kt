package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import api.fallback.FallbackProvider
import app.content.Block
import article.model.ImageGalleryImage
import de.fenvatec.oneapp.core.shared.data.model.ApiImageSource
import de.fenvatec.oneapp.core.shared.data.model.ApiText
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiImageGalleryImage(
    val type: String = "imageGalleryImage",
    val headline: String?,
    val sources: List<ApiImageSource>,
    val caption: ApiText?,
    val copyrightNotice: String?
) : FallbackProvider {
    /**
     * Every source is converted with toImageSource; a null caption stays null, while a present one
     * is converted with its own createFallback.
     */
    override fun createFallback(): Block = ImageGalleryImage(
        headline = headline,
        sources = sources.map { it.toImageSource() },
        caption = caption?.createFallback(),
        copyrightNotice = copyrightNotice
    )
}
