/*
 * Marks text as strong and, as a fallback, yields TextNone; "type" defaults to "strong".
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass
import app.content.Block
import app.content.TextNone
import api.fallback.FallbackProvider

@JsonClass(generateAdapter = true)
internal data class ApiTextStrong(val type: String = "strong") : FallbackProvider {
  override fun createFallback(): Block = TextNone
}
