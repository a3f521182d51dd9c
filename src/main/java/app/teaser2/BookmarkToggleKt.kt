/*
 * Lays out a teaser in a ConstraintLayout: a breaking-news badge at the top, the lead image under
 * it, and the teaser body beside a bookmark button at the bottom end. Horizontal placement hangs
 * off two guidelines inset 5% from each side, so the badge, image and bookmark share the same side
 * margins.
 */
package app.teaser2

import app.feed.teaser.Teaser
import app.teaser3.BookmarkButton
import app.teaser3.BreakingNewsBadge
import app.teaser3.TeaserMeta
import app.teaser3.TeaserBySize as teaserBySize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.tenant.LocalDimensions

@Composable
fun BookmarkToggle(
    teaser: Teaser,
    isBookmarked: Boolean,
    toggleBookmark: () -> Unit,
    modifier: Modifier = Modifier,
    isBreaking: Boolean
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // The card's constraints refer to bookmark, which is composed later; creating all refs up
        // front is what lets that forward reference work.
        val (badge, image, card, bookmark) = createRefs()

        val startGuideline = createGuidelineFromStart(0.05f)
        val endGuideline = createGuidelineFromEnd(0.05f)

        val structure = teaser.labels?.structure

        val dimens = LocalDimensions.current

        BreakingNewsBadge(
            isBreaking, modifier = Modifier.constrainAs(badge) {
                top.linkTo(parent.top)
                // A zero bias pins the badge to the start guideline instead of centering it.
                linkTo(start = startGuideline, end = endGuideline, bias = 0f)
            }
        )

        TeaserMeta(
            teaser.leadImage, aspectRatio = 16f / 9f, modifier = Modifier.padding(bottom = dimens.space4)
                .constrainAs(image) {
                    width = Dimension.fillToConstraints
                    top.linkTo(badge.bottom)
                    linkTo(start = startGuideline, end = endGuideline, bias = .5f)
                },
            structure
        )

        teaserBySize(
            teaser = teaser, modifier = Modifier.constrainAs(card) {
                width = Dimension.fillToConstraints
                linkTo(
                    start = startGuideline,
                    end = bookmark.start,
                    endMargin = dimens.space5,
                    bias = 0f,
                )
                // With its default height the card is centered vertically between the image's
                // bottom and the bookmark's bottom.
                linkTo(top = image.bottom, bottom = bookmark.bottom)

            }
        )

        BookmarkButton(isBookmarked, toggleBookmark, modifier = Modifier.constrainAs(bookmark) {
            bottom.linkTo(parent.bottom)
            end.linkTo(endGuideline)
        })
    }
}
