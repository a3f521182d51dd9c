/*
 * Holds an image from the API and converts it to an ImageBlock, choosing Image or LeadImage by
 * type; validTypes names the two accepted type strings.
 */
package de.fenvatec.oneapp.core.shared.data.model

import fallback.ImageFallbackProvider
import app.content.ImageBlock
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiImage(
    val type: String,
    val sources: List<ApiImageSource>,
    val caption: ApiText?,
    val copyrightNotice: String?

) : ImageFallbackProvider {

  /**
   * Only the first source is used, so an empty list gives a null source; the caption is turned
   * into a block, and any other type throws.
   */
  override fun toImageBlock() = when (type) {
    "image" -> ImageBlock.Image(
        source = sources.firstOrNull()?.toImageSource(),
        caption = caption?.createFallback(),
        copyrightNotice = copyrightNotice
    )
    "leadImage" -> ImageBlock.LeadImage(
        source = sources.firstOrNull()?.toImageSource(),
        caption = caption?.createFallback(),
        copyrightNotice = copyrightNotice
    )
    else -> throw Exception("Unknown HeadingText type")
  }

  companion object {
    val validTypes = setOf("image", "leadImage")
  }

}
