/*
 * Builds the wide teaser variant from the same parts as TeaserCard, stacked vertically instead of
 * side by side. The badge sits on top, a full-width 16:9 lead image sits below it, and the teaser
 * text shares the last row with the bookmark button. The image spans parent start to end, ignoring
 * the 5% guidelines that still inset the badge, text and bookmark. Unlike TeaserCard, it passes
 * the teaser's structure label to TeaserMeta as an accessibility label, which is null when labels
 * is null.
 */
package app.teaser2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.feed.teaser.Teaser
import app.teaser3.BookmarkButton
import app.teaser3.BreakingNewsBadge
import app.teaser3.TeaserMeta
import app.teaser3.TeaserBySize as teaserBySize
import app.tenant.LocalDimensions

@Composable
fun TeaserCardWide(
        teaser: Teaser,
        isBookmarked: Boolean,
        toggleBookmark: () -> Unit,
        modifier: Modifier = Modifier,
        isBreaking: Boolean
) {

    ConstraintLayout(modifier = modifier) {
        val (badge, image, teaserComposable, iconSave) = createRefs()

        val guidelineStart = createGuidelineFromStart(0.05f)
        val guidelineEnd = createGuidelineFromEnd(0.05f)
        val badgeModifier =
                Modifier.constrainAs(badge) {
                    top.linkTo(parent.top)
                    linkTo(guidelineStart, guidelineEnd, bias = 0f)
                }

        BreakingNewsBadge(isBreaking, badgeModifier)

        val imageModifier =
                Modifier.padding(bottom = LocalDimensions.current.space4).constrainAs(image) {
                    // Together with the links to parent start and end, fillToConstraints stretches
                    // the image across the whole card. The bottom padding leaves space4 between
                    // the image and the text.
                    width = Dimension.fillToConstraints
                    top.linkTo(badge.bottom)
                    linkTo(parent.start, parent.end)
                }

        TeaserMeta(
                imageUrl = teaser.leadImage,
                aspectRatio = 16f / 9f,
                modifier = imageModifier,
                accessibilityLabel = teaser.labels?.structure,
        )

        // Text fills the space between the start guideline and the bookmark icon
        val teaserModifier =
                Modifier.constrainAs(teaserComposable) {
                    width = Dimension.fillToConstraints
                    linkTo(guidelineStart, iconSave.start, bias = 0f)
                    // No bias is given here, so a text block shorter than the gap is centred
                    // between the image and the bookmark's bottom, not top-aligned.
                    linkTo(top = image.bottom, bottom = iconSave.bottom)
                }

        teaserBySize(teaser, modifier = teaserModifier)

        val bookmarkModifier =
                Modifier.constrainAs(iconSave) {
                    // The text's bottom is tied to this bottom edge, so the bookmark sets where
                    // the text row ends.
                    bottom.linkTo(parent.bottom)
                    end.linkTo(guidelineEnd)
                }

        BookmarkButton(
                bookmarked = isBookmarked,
                onBookmarkClick = toggleBookmark,
                modifier = bookmarkModifier
        )
    }
}
