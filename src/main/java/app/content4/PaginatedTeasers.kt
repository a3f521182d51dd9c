/*
 * Exposes a list of blocks and optional tracking as an Article, with its blocks and metadata
 * getters returning these two values.
 */
package app.content4

import app.content.Article
import app.content.Block
import app.content.Tracking

data class PaginatedTeasers(
    val content: List<Block>,
    val tracking: Tracking?
) : Article {
    override val blocks: List<Block> get() = content
    override val metadata: Tracking? get() = tracking
}
