/*
 * Chooses the drawable label shown on a teaser for its article type, or returns null when that
 * type gets no label.
 */
package app.presentation2

import app.feed.teaser.ArticleType
import app.feed.teaser.ArticleType.*
import app.feed.teaser.TeaserLabel
import app.feed.teaser.TeaserLabel.DrawableLabel
import de.schwabo.newsapp.R
import permissions.ConsentFactory

class TeaserLabelIconMapper: ConsentFactory {
    override fun create(label: ArticleType, onImage: Boolean): TeaserLabel? =
        when (label) {
            BRAND_PLUS -> DrawableLabel(R.drawable.teaser_label_sb_plus)
            EXCLUSIVE -> DrawableLabel(R.drawable.teaser_label_exclusive)
            COMMENTARY -> DrawableLabel(R.drawable.teaser_label_commentary)
            OPINION -> DrawableLabel(R.drawable.teaser_label_opinion)
            // Video and gallery labels switch to an on-image variant when onImage is true, so
            // VIDEO with onImage true yields teaser_label_video_on_image.
            VIDEO -> DrawableLabel(if (onImage) R.drawable.teaser_label_video_on_image else R.drawable.teaser_label_video)
            IMAGE_GALLERY -> DrawableLabel(if (onImage) R.drawable.teaser_label_image_gallery_on_image else R.drawable.teaser_label_image_gallery)
            // These types return null, so callers must handle an absent label.
            LIVE, MAGAZINE, ONLINE_BLOG, UNKNOWN -> null
        }
}
