/*
 * Navigation target for the to_article action; it puts the article id into a Bundle under the key
 * article_id.
 */
package app.navigation.args2

import android.os.Bundle
import androidx.navigation.NavDirections
import de.schwabo.newsapp.R

/**
 * If no id is given, the default "0" goes into the bundle.
 */
data class ToArticle(val articleId : String = "0") : NavDirections {
    override val actionId: Int = R.id.to_article

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("article_id", this.articleId)
            return bundle
        }
}
