/*
 * Shared base for topic-style groups; subclasses pass content, a topic string, title and page
 * reference.
 */
package app.content4

import app.content.ArticleReference
import app.content.Block

abstract class TopicGroupBase(
    override val content: List<Block>,
    open val topic: String,
    open val title: String?,
    open val pageReference: ArticleReference
) : ContentGroup(content)
