/*
 * Holds one feed teaser: an article reference with display fields such as headline, kicker,
 * summary, lead image and labels, plus its size and type. It is both a Block and Captioned.
 */
package app.feed.teaser

import app.content.ArticleReference
import app.content.Block
import app.content.Captioned
import app.content.ImageBlock
import app.content.SavedArticleInfo
import app.content.Tracking
import java.util.Date

data class Teaser(
    val type: String,
    val teaserType: TeaserType,

    val reference: ArticleReference,
    val size: TeaserSize,
    val publicationDateTime: Date?,
    val byline: String?,
    val headline: String,
    val kicker: String?,
    val labels: TeaserLabels?,
    val leadImage: ImageBlock?,
    val source: String?,
    val summary: String?,
    val tracking: Tracking?,
    val savedArticleInfo: SavedArticleInfo
) : Block, Captioned {
    /**
     * Returns the same object held in savedArticleInfo, so the caption and that field cannot
     * diverge.
     */
    override val caption: SavedArticleInfo
        get() = savedArticleInfo
}
