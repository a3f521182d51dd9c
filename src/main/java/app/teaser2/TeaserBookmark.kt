/*
 * Lays out a teaser card as a vertical stack in a ConstraintLayout: an optional breaking-news
 * badge, the lead image, then the teaser text. All of them sit between guidelines inset 5% from
 * each side. The bookmark button overlays the image's bottom-end corner and gets the bookmarked
 * flag and toggle callback unchanged.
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
fun TeaserBookmark(
    teaser: Teaser,
    bookmarked: Boolean,
    toggleBookmark: () -> Unit,
    modifier: Modifier = Modifier,
    showBadge: Boolean
) {

    ConstraintLayout(
        modifier = modifier
    ) {
        val (imageBadge, image, text, bookmark) = createRefs()

        // Vertical guidelines at 5% from either side
        val startGuide = createGuidelineFromStart(0.05f)
        val endGuide = createGuidelineFromEnd(0.05f)

        BreakingNewsBadge(
            show = showBadge,
            modifier = Modifier
                .constrainAs(imageBadge) {
                    top.linkTo(parent.top)
                    // No bias is given, so the badge is centred between the two guidelines.
                    linkTo(start = startGuide, end = endGuide)
                }
        )
        TeaserMeta(
            imageUrl = teaser.leadImage,
            aspectRatio = 16f / 9,
            modifier = Modifier
                .padding(bottom = LocalDimensions.current.space4)
                .constrainAs(image) {
                    width = Dimension.fillToConstraints
                    top.linkTo(imageBadge.bottom)
                    linkTo(start = startGuide, end = endGuide, bias = 0.5f)
                },
            accessibilityLabel = teaser.labels?.structure
        )
        teaserBySize(
            teaser = teaser,
            modifier = Modifier
                .constrainAs(text) {
                    width = Dimension.fillToConstraints
                    linkTo(start = startGuide, end = endGuide, bias = 0.5f)
                    // The text is tied to both the image bottom and the parent bottom, so any
                    // spare height is split evenly above and below it.
                    linkTo(top = image.bottom, bottom = parent.bottom)
                }
        )
        // This is read here because the constrainAs block is not composable and cannot read
        // LocalDimensions.current itself.
        val space4 = LocalDimensions.current.space4
        BookmarkButton(
            bookmarked = bookmarked,
            onBookmarkClick = toggleBookmark,
            modifier = Modifier
                .constrainAs(bookmark) {
                    // The margin equals the image's bottom padding, so the button's bottom lines
                    // up with where that padding begins instead of the image's outer edge.
                    bottom.linkTo(image.bottom, margin = space4)
                    end.linkTo(endGuide)
                }
        )
    }

}
