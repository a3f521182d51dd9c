/*
 * Models a breaking-news group read from JSON. Its content entries are FallbackProvider values
 * that may be null. It converts itself into a BreakingNewsGroup built from those entries' own
 * fallbacks.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import app.content4.BreakingNewsGroup
import com.squareup.moshi.JsonClass
import app.content2.ContentContainer
import app.content.Block
import api.fallback.FallbackProvider

@JsonClass(generateAdapter = true)
data class ApiBreakingNewsGroup(
    val type: String = "breakingNewsGroup",
    val content: List<FallbackProvider?>
) : FallbackProvider {
    // Null entries and entries without a result are left out
    override fun createFallback(): Block = BreakingNewsGroup(content.mapNotNull { it?.createFallback() })
}
