package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass
import app.content.Block
import app.content.TextPhone
import api.fallback.FallbackProvider

@JsonClass(generateAdapter = true)
internal data class ApiTextPhone(
  val type: String = "phone",
  val number: String
) : FallbackProvider {
  /**
   * Only the number is kept in the fallback. The type is dropped.
   */
  override fun createFallback(): Block = TextPhone(number)
}
