/*
 * Lays out a compact news teaser in a ConstraintLayout: a breaking-news badge across the top, the
 * teaser text on the left, a 100dp lead image to its right, and a bookmark button in the
 * bottom-end corner. Each child gets a constrainAs modifier built just before it is emitted. All
 * four references are created up front, so a constraint can name a sibling that is emitted later,
 * as the text does with the image. Bookmark state and its toggle come from the caller unchanged.
 */
package app.teaser2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.feed.teaser.Teaser
import app.teaser3.BookmarkButton
import app.teaser3.BreakingNewsBadge
import app.teaser3.TeaserMeta
import app.teaser3.TeaserBySize as teaserBySize
import app.tenant.LocalDimensions

@Composable
fun TeaserCard(
        teaser: Teaser,
        isBookmarked: Boolean,
        toggleBookmark: () -> Unit,
        modifier: Modifier = Modifier,
        isBreaking: Boolean
) {

    ConstraintLayout(modifier = modifier) {
        val (badge, image, teaserComposable, iconSave) = createRefs()

        // Guidelines at 5% of the card width inset badge, text and bookmark from both edges; on a
        // 400dp card they sit 20dp in.
        val guidelineStart = createGuidelineFromStart(0.05f)
        val guidelineEnd = createGuidelineFromEnd(0.05f)
        val badgeModifier =
                Modifier.constrainAs(badge) {
                    top.linkTo(parent.top)
                    linkTo(guidelineStart, guidelineEnd, bias = 0f)
                }

        BreakingNewsBadge(isBreaking, badgeModifier)

        // Text fills the space between the start guideline and the image
        val teaserModifier =
                Modifier.constrainAs(teaserComposable) {
                    width = Dimension.fillToConstraints
                    linkTo(guidelineStart, image.start, bias = 0f)
                    // Bias 0 keeps the text against the badge's bottom when it is shorter than the
                    // space down to the parent bottom.
                    linkTo(top = badge.bottom, bottom = parent.bottom, bias = 0f)
                }

        teaserBySize(teaser, modifier = teaserModifier)

        val imageModifier =
                Modifier.padding(end = LocalDimensions.current.space4)
                        .width(100.dp)
                        .constrainAs(image) {
                            // The image hangs from the badge and may reach down to the bookmark's
                            // bottom; bias 0 pins it to the top of that span.
                            linkTo(top = badge.bottom, bottom = iconSave.bottom, bias = 0f)
                            // Chaining the image to the bookmark's start means the text's width
                            // depends on the bookmark's position as well as on the image.
                            end.linkTo(iconSave.start)
                        }

        TeaserMeta(
                imageUrl = teaser.leadImage,
                aspectRatio = 4f / 3f,
                modifier = imageModifier,
        )

        val bookmarkModifier =
                Modifier.constrainAs(iconSave) {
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
