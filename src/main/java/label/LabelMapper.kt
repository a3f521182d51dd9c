package label

import app.feed.teaser.ArticleType

/**
 * Maps an API label to the article type of the same name.
 */
object LabelMapper {
    fun toArticleType(label: ApiLabel): ArticleType = ArticleType.valueOf(label.name)
}
