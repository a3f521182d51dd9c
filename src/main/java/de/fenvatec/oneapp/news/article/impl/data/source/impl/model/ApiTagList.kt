package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import api.fallback.FallbackProvider
import app.content.Block
import article.model.TagList
import de.fenvatec.oneapp.core.shared.data.model.ApiTextLink
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiTagList(
    val type: String = "tagList",
    val tags: List<ApiTextLink>
) : FallbackProvider {
  /**
   * Maps each link in order; an empty list yields an empty TagList.
   */
  override fun createFallback(): Block {
    return TagList(tags.map { it.toDomain() })
  }
}
