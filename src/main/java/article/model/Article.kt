/*
 * Article block that nests child blocks and also acts as a captioned item, with optional
 * department, tracking and sharing data.
 */
package article.model

import app.content.Block
import app.content.Captioned
import app.content.SavedArticleInfo
import app.content.Sharing
import app.content.Tracking

data class Article(
    val id: String,
    val department: String?,
    val content: List<Block>,
    val savedArticleInfo: SavedArticleInfo,
    val tracking: Tracking?,
    val sharing: Sharing?
) : Block, Captioned {
    /**
     * A computed getter, so caption always returns the current savedArticleInfo, including in
     * copies.
     */
    override val caption: SavedArticleInfo get() = savedArticleInfo
}
