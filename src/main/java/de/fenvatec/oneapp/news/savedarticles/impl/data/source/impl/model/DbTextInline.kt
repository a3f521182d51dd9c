package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonClass

/**
 * Inline text element of a [DbText].
 *
 * @property text The text of this element.
 */
@JsonClass(generateAdapter = true)
public data class DbTextInline(
  val text: String
)
