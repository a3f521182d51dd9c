/*
 * Groups a teaser's article types into content, structure and combined labels.
 */
package app.feed.teaser

data class TeaserLabels(
    val content: List<ArticleType>,
    val structure: ArticleType?,
    val combined: List<ArticleType>
) {
    override fun toString(): String = "Labels(content=$content, structure=$structure, combined=$combined)"
}
