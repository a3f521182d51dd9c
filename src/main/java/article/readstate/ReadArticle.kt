/*
 * Pairs saved article info with a saved flag and uses that info as its caption.
 */
package article.readstate

import app.content.Captioned
import app.content.SavedArticleInfo

data class ReadArticle(val savedArticleInfo: SavedArticleInfo, val isSaved: Boolean) :
    Captioned {
    override val caption get() = savedArticleInfo
}
