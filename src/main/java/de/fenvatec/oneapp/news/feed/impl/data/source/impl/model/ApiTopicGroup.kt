/*
 * Models a topic group with a required topic and page reference, an optional title, and a type
 * that defaults to "topicGroup". toBlock converts the reference with toReference and maps every
 * content entry through createFallback into a TopicGroup.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import app.content.Block
import com.squareup.moshi.JsonClass
import app.content2.ContentContainer
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import api.fallback.FallbackProvider
import app.content4.TopicGroup

@JsonClass(generateAdapter = true)
data class ApiTopicGroup(
    override val type: String = "topicGroup",
    val topic: String,
    val title: String?,
    val pageReference: ApiReference,
    override val content: List<FallbackProvider>,
) : ContentContainer(content) {

    override fun toBlock(): Block = TopicGroup(
        topic = topic,
        title = title,
        pageReference = pageReference.toReference(),
        content = content.map { it.createFallback() },
    )
}
