/*
 * Lays out a teaser card with the lead image on the start side and the bookmark button at the
 * card's bottom-end corner, with the teaser text beside the button. Three guidelines bound the
 * children: 5% from each side and 67% from the start. The text takes its end and bottom from the
 * button. The button is anchored to the parent, so the text's box depends on where the button
 * lands.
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
fun TeaserBookmarkAlt(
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

        // Vertical guidelines at 5% from either side, plus one splitting image and text at 67%
        val startGuide = createGuidelineFromStart(0.05f)
        val endGuide = createGuidelineFromEnd(0.05f)
        // For a 400px-wide parent, the guides fall at 20, 268 and 380. The image then spans 248px,
        // and nothing else is constrained into the strip to its right.
        val centerGuide = createGuidelineFromStart(0.67f)

        BreakingNewsBadge(
            show = showBadge,
            modifier = Modifier
                .constrainAs(imageBadge) {
                    top.linkTo(parent.top)
                    // A bias of 0 pushes the badge against the start guide instead of centring it.
                    linkTo(start = startGuide, end = endGuide, bias = 0f)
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
                    linkTo(start = startGuide, end = centerGuide, bias = 0.5f)
                },
            accessibilityLabel = teaser.labels?.structure
        )
        // This is read outside constrainAs because that block is not composable and cannot read
        // LocalDimensions.current.
        val space2 = LocalDimensions.current.space2
        teaserBySize(
            teaser = teaser,
            modifier = Modifier
                .constrainAs(text) {
                    width = Dimension.fillToConstraints
                    // The text's end is the button's start minus space2, so a wider button narrows
                    // the text.
                    linkTo(start = startGuide, end = bookmark.start, endMargin = space2, bias = 0f)
                    // The text sits between the image bottom and the button bottom, centred
                    // vertically in that gap by the default bias.
                    linkTo(top = image.bottom, bottom = bookmark.bottom)
                }
        )
        BookmarkButton(
            bookmarked = bookmarked,
            onBookmarkClick = toggleBookmark,
            modifier = Modifier
                .constrainAs(bookmark) {
                    // The button's bottom at the parent bottom also fixes where the text's box
                    // ends.
                    bottom.linkTo(parent.bottom)
                    end.linkTo(endGuide)
                }
        )
    }

}
