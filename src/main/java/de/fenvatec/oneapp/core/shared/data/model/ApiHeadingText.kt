/*
 * Holds a typed heading text from the API and turns it into the matching HeadingBlock; validTypes
 * lists the three type strings createFallback accepts.
 */
package de.fenvatec.oneapp.core.shared.data.model

import api.fallback.FallbackProvider
import app.content.Block
import content.HeadingBlock
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiHeadingText(
    val type: String,
    val text: String,
) : FallbackProvider {

  override fun createFallback(): Block = when (type) {
    "kicker" -> HeadingBlock.Kicker(
        text = text
    )
    "headline" -> HeadingBlock.Headline(
        text = text
    )
    "subheading" -> HeadingBlock.Subheading(
        text = text
    )
    else -> throw Exception("Unknown HeadingText type")
  }

  companion object {
    /**
     * The same strings the when branches handle, so the two must be kept in step.
     */
    val validTypes = setOf("headline", "kicker", "subheading")
  }

}
