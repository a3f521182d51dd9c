/*
 * Lays out a teaser row with constraints: a badge driven by the breaking flag at the top, a
 * vertical divider beneath it, the teaser content between the divider and the bookmark button, and
 * the button at the bottom end. The bookmark flag and toggle callback pass straight through to the
 * button, so bookmark state stays with the caller.
 */
package app.teaser2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.animation.vector.Divider
import app.feed.teaser.Teaser
import app.teaser3.BookmarkButton
import app.teaser3.BreakingNewsBadge
import app.teaser3.TeaserBySize as teaserBySize
import app.tenant.LocalColors
import app.tenant.LocalDimensions

@Composable
fun showTeaser(teaser: Teaser, bookmarked: Boolean, toggleBookmark: () -> Unit, modifier: Modifier = Modifier, breaking: Boolean) {
    ConstraintLayout(modifier) {
        // All refs exist up front, so content can link to bookmark before the button is
        // constrained.
        val (badge, divider, content, bookmark) = createRefs()
        // 5% insets on both sides
        val startGuideline = createGuidelineFromStart(0.05f)
        val endGuideline = createGuidelineFromEnd(0.05f)
        BreakingNewsBadge(
            breaking,
            modifier = Modifier.constrainAs(badge) {
                top.linkTo(parent.top)
                // Bias 0 pins the badge to the start guideline rather than centring it.
                linkTo(startGuideline, endGuideline, bias = 0f)
            },
        )
        Divider(
            modifier =
                Modifier.constrainAs(divider) {
                    width = Dimension.wrapContent
                    height = Dimension.fillToConstraints
                    start.linkTo(startGuideline)
                    // With fillToConstraints, a 120dp-tall row and a 20dp badge give a 100dp
                    // divider.
                    linkTo(badge.bottom, parent.bottom)
                },
            color = LocalColors.current.divider,
        )

        teaserBySize(
            teaser,
            modifier = Modifier
                .padding(
                    start = LocalDimensions.current.space5,
                    end = LocalDimensions.current.space4,
                ).constrainAs(content) {
                    // Width fills whatever lies between the divider end and the bookmark start.
                    width = Dimension.fillToConstraints
                    linkTo(divider.end, bookmark.start, bias = 0f)
                    // Bias 0.5 centres the content vertically in the space below the badge.
                    linkTo(badge.bottom, parent.bottom, bias = 0.5f)
                },
        )

        BookmarkButton(
            bookmarked,
            toggleBookmark,
            modifier = Modifier.constrainAs(bookmark) {
                // Without a top link, the button stays at the bottom however tall the content
                // grows.
                bottom.linkTo(parent.bottom)
                end.linkTo(endGuideline)
            },
        )
    }
}
