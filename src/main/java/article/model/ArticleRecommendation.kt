/*
 * A block that groups child blocks under a title.
 */
package article.model

import app.content.Block

data class ArticleRecommendation(
    val title: String,
    val content: List<Block>
) : Block
