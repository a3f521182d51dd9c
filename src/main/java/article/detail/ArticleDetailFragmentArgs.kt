/*
 * Holds the article id navigation argument, with equality and hashing based only on that id, and
 * rebuilds it from a Bundle entry under "article_id".
 */
package article.detail

import android.os.Bundle
import androidx.navigation.NavArgs

class ArticleDetailFragmentArgs(val articleId: String = "0") : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleDetailFragmentArgs) return false
        if (articleId != other.articleId) return false
        return true
    }

    override fun hashCode(): Int {
        return articleId.hashCode()
    }

    override fun toString() = "ArticleDetailFragmentArgs(articleId=$articleId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleDetailFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ArticleDetailFragmentArgs::class.java.classLoader
            val articleId: String = with(bundle) {
                // A missing key falls back to "0", the same as the constructor default. A key that
                // is present but holds null throws IllegalArgumentException.
                if (containsKey("article_id")) {
                    getString("article_id") ?: throw IllegalArgumentException("Argument \"article_id\" is marked as non-null but was passed a null value.")
                } else "0"
            }
            return ArticleDetailFragmentArgs(articleId)
        }
    }
}
