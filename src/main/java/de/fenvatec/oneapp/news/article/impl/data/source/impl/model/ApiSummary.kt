/*
 * Holds a summary block from the API, with type defaulting to "summary"; its fallback is a Summary
 * built from each ApiText's own fallback.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import api.fallback.FallbackProvider
import app.content.Block
import article.model.Summary
import de.fenvatec.oneapp.core.shared.data.model.ApiText
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSummary(
    val type: String = "summary",
    val list: List<ApiText>
) : FallbackProvider {
  override fun createFallback(): Block {
    return Summary(list.map { it.createFallback() })
  }
}
