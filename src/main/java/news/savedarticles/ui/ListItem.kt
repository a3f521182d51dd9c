/*
 * Defines the read-articles list rows: an article row carrying its info and saved flag, plus
 * singleton delete and divider rows.
 */
package news.savedarticles.ui

import app.content.Captioned
import app.content.SavedArticleInfo

sealed class ListItem {
    data class SavedArticle(
        val savedArticleInfo: SavedArticleInfo,
        val isSaved: Boolean,
    ) : ListItem(), Captioned {
        override val caption: SavedArticleInfo
            get() = savedArticleInfo
    }

    object DeleteItem : ListItem()
    object DividerItem : ListItem()
}
