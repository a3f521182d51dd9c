/*
 * Wraps a topic's title, content and optional tracking as an Article, forwarding content as blocks
 * and tracking as metadata.
 */
package page

import app.content.Article
import app.content.Block
import app.content.Tracking

data class TopicPage(
    val title: String,
    val content: List<Block>,
    val tracking: Tracking?,
) : Article {
    override val metadata: Tracking?
        get() = tracking

    override val blocks: List<Block>
        get() = content

}
