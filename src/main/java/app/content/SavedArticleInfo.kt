/*
 * Bundles an article reference with the fields of a saved-article entry; only reference and
 * headline are non-null.
 */
package app.content

data class SavedArticleInfo(
    val reference: ArticleReference,
    val tracking: Tracking?,
    val addedAt: Long?,
    val kicker: String?,
    val headline: String,
    val image: ImageBlock?,
    val byline: String?,
)
