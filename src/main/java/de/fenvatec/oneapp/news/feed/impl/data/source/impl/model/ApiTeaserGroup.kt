/*
 * Models a teaser-group JSON block whose type defaults to "teaserGroup". toBlock drops null
 * content entries, converts each remaining entry with createFallback, and wraps the results in a
 * TeaserGroup.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import app.content.Block
import com.squareup.moshi.JsonClass
import app.content2.ContentContainer
import api.fallback.FallbackProvider
import app.content4.TeaserGroup

@JsonClass(generateAdapter = true)
data class ApiTeaserGroup(
    override val type: String = "teaserGroup",
    override val content: List<FallbackProvider?>,
) : ContentContainer(content) {

    override fun toBlock(): Block = TeaserGroup(
        content = content.mapNotNull { it?.createFallback() },
    )
}
