/*
 * Placeholder block that stores only the current article's id.
 */
package article.model

import app.content.Block

data class RecommendationPlaceholder(
    val currentArticleId: String
) : Block
