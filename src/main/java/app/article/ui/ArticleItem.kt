/*
 * Draws one article listing block by branching on its subtype: headers, placeholders, spinners,
 * recommendation teasers and tag lists each map to one composable, and any other block draws
 * nothing.
 */
package app.article.ui

import androidx.compose.runtime.Composable
import article.content.ArticleBlock
import app.animation.vector.Separator
import app.content.ArticleReference
import app.events2.DocType
import app.teaser2.TeaserCard
import app.tenant.contentPaddingHorizontal
import androidx.compose.ui.Modifier

@Composable
internal fun ArticleItem(
    item: ArticleBlock.ListingBlock,
    articleId: String,
    docType: DocType,
    onReferenceClicked: (ArticleReference) -> Unit,
    onRecommendationTeaserViewed: (ArticleBlock.ListingBlock.TeaserWithTracking) -> Unit,
) {
    // Placeholders render only a separator and spinners only a blank spacer, so neither shows
    // block content.
    when (item) {
        is ArticleBlock.ListingBlock.Header ->
            ArticleHeader(item, Modifier.contentPaddingHorizontal())
        is ArticleBlock.ListingBlock.Placeholder ->
            Separator(Modifier.contentPaddingHorizontal())
        is ArticleBlock.ListingBlock.Spinner ->
            ArticleSpacer()
        is ArticleBlock.ListingBlock.TeaserWithTracking -> {
            val teaser = item.teaser
            TeaserCard(
                teaser = teaser,
                docType = docType,
                title = null,
            )
            // Called in the composition body, so the callback runs on every recomposition of this
            // branch, not just once per teaser.
            onRecommendationTeaserViewed(item)
        }
        is ArticleBlock.ListingBlock.TagList ->
            TagList(item, onReferenceClicked, Modifier.contentPaddingHorizontal())
        else -> {}
    }
}
