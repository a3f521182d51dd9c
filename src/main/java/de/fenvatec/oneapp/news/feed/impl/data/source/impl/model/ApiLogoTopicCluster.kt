/*
 * Holds a logo topic cluster read from JSON and turns it into a SectionGroup.Logo block,
 * converting its logoType string into a number.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonClass
import app.content2.ContentContainer
import api.fallback.FallbackProvider
import app.content4.SectionGroup
import app.content.Block

@JsonClass(generateAdapter = true)
internal data class ApiLogoTopicCluster(
    val type: String = "logoTopicCluster",
    val content: List<FallbackProvider?>,
    val logoType: String,
) : FallbackProvider {

    /**
     * For example, "brandPlus" becomes 2 and "onlineBlog" becomes 4; null content entries, and
     * entries without a fallback, are dropped.
     */
    override fun createFallback(): Block =
        SectionGroup.Logo(
            // Unknown logo types fall back to 1.
            logoType = when (logoType) {
                "magazine" -> 3
                "brandPlus" -> 2
                "onlineBlog" -> 4
                else -> 1
            },
            content = content.mapNotNull { it?.createFallback() },
        )
}
