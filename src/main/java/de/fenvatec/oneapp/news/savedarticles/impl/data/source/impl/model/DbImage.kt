/*
 * Stores an image block's source and caption in a JSON-serializable form. fromApi converts from an
 * ImageBlock, and toApi converts back to an ImageBlock.Image. Either part may be null, and a null
 * part stays null in both directions. Only the text of each caption inline is kept, so toApi
 * rebuilds every TextInline with an empty list as its second argument and passes null as the
 * image's third argument.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import app.content.ImageBlock
import app.content.ImageSource
import app.content.TextBlock
import app.content.TextInline
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DbImage(
    val caption: DbText?,
    val source: DbImageSource?,
) {
    fun toApi(): ImageBlock.Image = ImageBlock.Image(
        source = source?.let { ImageSource(it.href, it.width, it.height) },
        caption = caption?.let { TextBlock(it.content.map { inline -> TextInline(inline.text, emptyList()) }) },
        null,
    )

    companion object {
        fun fromApi(value: ImageBlock): DbImage = DbImage(
            source = value.source?.let { source ->
                DbImageSource(
                    href = source.href,
                    width = source.width,
                    height = source.height,
                )
            },
            caption = value.caption?.let { caption ->
                DbText(content = caption.content.map { inline -> DbTextInline(text = inline.text) })
            },
        )
    }
}
