/*
 * Describes one teaser as it arrives from the API and turns it into the app's Teaser model through
 * createFallback. The raw type and size strings are matched exactly against fixed tags and mapped
 * to enum values, and any other text maps to Unknown. The nested reference, image, tracking,
 * labels and bookmark are converted by their own mappers.
 */
package de.fenvatec.oneapp.news.teaser.data.model

import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiBookmark
import de.fenvatec.oneapp.core.shared.data.model.ApiImage
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import api.fallback.FallbackProvider
import label.LabelMapper
import tracking.TrackingMapper
import app.feed.teaser.Teaser
import app.feed.teaser.TeaserLabels
import app.feed.teaser.TeaserSize
import app.feed.teaser.TeaserType
import java.util.Date

/**
 * type defaults to "teaser" when the JSON omits it, which the generated adapter handles through
 * its bit mask; the other non-null fields must be present.
 */
@JsonClass(generateAdapter = true)
data class ApiTeaser(
    val type: String = "teaser",
    val reference: ApiReference,
    val size: String,
    val publicationDateTime: Date?,
    val byline: String?,
    val headline: String,
    val kicker: String?,
    val labels: ApiLabels?,
    val leadImage: ApiImage?,
    val source: String?,
    val summary: String?,
    val tracking: ApiTracking?,
    val bookmark: ApiBookmark
) : FallbackProvider {

    /**
     * Matching is case-sensitive: size "extrasmall" gives XSmall, but "extraSmall" gives Unknown.
     * The raw type string is kept alongside teaserType. Null labels, structure, leadImage and
     * tracking stay null rather than being replaced.
     */
    override fun createFallback(): Teaser = Teaser(
        type = type,
        teaserType = when (type) {
            "teaser" -> TeaserType.Regular
            "newsTickerTeaser" -> TeaserType.NewsTicker
            "highlightedTeaser" -> TeaserType.Large
            else -> TeaserType.Unknown
        },
        reference = reference.toReference(),
        size = when (size) {
            "small" -> TeaserSize.Small
            "medium" -> TeaserSize.Medium
            "large" -> TeaserSize.Large
            "mediumCentered" -> TeaserSize.MediumCentered
            "extrasmall" -> TeaserSize.XSmall
            "extralarge" -> TeaserSize.XLarge
            else -> TeaserSize.Unknown
        },
        publicationDateTime = publicationDateTime,
        byline = byline,
        headline = headline,
        kicker = kicker,
        labels = labels?.let { apiLabels ->
            TeaserLabels(
                content = apiLabels.content.map(LabelMapper::toArticleType),
                structure = apiLabels.structure?.let { LabelMapper.toArticleType(it) },
                combined = apiLabels.combined.map(LabelMapper::toArticleType)
            )
        },
        leadImage = leadImage?.toImageBlock(),
        source = source,
        summary = summary,
        tracking = tracking?.let { TrackingMapper.toTracking(it) },
        savedArticleInfo = bookmark.toBookmark()
    )
}
