/*
 * Groups child blocks under a topic, optional title and page reference, passing all four values to
 * the shared base.
 */
package app.content4

import app.content.ArticleReference
import app.content.Block

data class TopicGroup(
    override val topic: String,
    override val title: String?,
    override val pageReference: ArticleReference,
    override val content: List<Block>
) : TopicGroupBase(content, topic, title, pageReference)
