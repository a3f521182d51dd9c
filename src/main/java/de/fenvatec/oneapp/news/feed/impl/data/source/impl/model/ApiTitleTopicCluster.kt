/*
 * Models a titled topic cluster whose type defaults to "titleTopicCluster". toBlock keeps the
 * title, skips null content entries, and converts the remaining ones with createFallback into a
 * SectionGroup.Title.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import app.content.Block
import com.squareup.moshi.JsonClass
import app.content2.ContentContainer
import api.fallback.FallbackProvider
import app.content4.SectionGroup

@JsonClass(generateAdapter = true)
data class ApiTitleTopicCluster(
    override val type: String = "titleTopicCluster",
    override val content: List<FallbackProvider?>,
    val title: String,
) : ContentContainer(content) {

    override fun toBlock(): Block = SectionGroup.Title(
        title = title,
        content = content.mapNotNull { it?.createFallback() },
    )
}
