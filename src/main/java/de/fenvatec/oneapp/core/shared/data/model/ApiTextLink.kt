/*
 * Holds a link's text, reference and optional tracking, and converts them into a TextLink domain
 * value.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass
import app.content.TextLink
import tracking.TrackingMapper

@JsonClass(generateAdapter = true)
internal data class ApiTextLink(
  val text: String,
  val reference: ApiReference,
  val tracking: ApiTracking?
) {
  /**
   * The tracking value is mapped only when present; otherwise the TextLink gets null.
   */
  fun toDomain(): TextLink = TextLink(
    text = text,
    reference = reference.toReference(),
    tracking = tracking?.let(TrackingMapper::map)
  )
}
