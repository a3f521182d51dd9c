/*
 * Draws a feed section header with a title, a fold toggle (a text label and an arrow) and a
 * divider along the bottom, all placed by one ConstraintLayout. The item's collapsed flag chooses
 * the title color, toggle label, arrow icon and divider color. Taps go to one of two callbacks,
 * one for the title row and one for the toggle. All state comes from the item passed in.
 */
package app.feed2

import app.tenant.LocalTypography
import app.tenant.LocalDimensions
import app.tenant.LocalColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp
import app.animation.vector.Text
import app.animation.vector.Divider
import feed.ui.FeedItem.HeaderItem
import de.schwabo.newsapp.R

/**
 * onClick and onToggle never share a touch target, because the title click area stops a small
 * spacing before the toggle's start.
 */
@Composable
fun FeedHeader(
    headerItem: HeaderItem,
    onClick: () -> Unit,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(modifier = modifier) {
        val (title, clickArea, toggle, divider, endSpacer) = createRefs()
        // Both guidelines sit one horizontal padding in from each side. The title and toggle use
        // them, while the click area and divider reach the parent edges.
        val startGuideline = createGuidelineFromStart(LocalDimensions.current.horizontalPadding)
        val endGuideline = createGuidelineFromEnd(LocalDimensions.current.horizontalPadding)
        val spacing = LocalDimensions.current.spacingSmall

        // Click target covering the title row from the parent start up to the toggle
        Box(
            Modifier
                .constrainAs(clickArea) {
                    // The area spans exactly the title's height and starts at the parent edge
                    // rather than the guideline, so the padding left of the title is tappable too.
                    linkTo(top = title.top, bottom = title.bottom)
                    linkTo(start = parent.start, end = toggle.start, endMargin = spacing)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .clickable(onClick = onClick)
        )
        // The title and toggle link to each other in both directions. With fill-to-constraints
        // width, the title takes whatever width the toggle's wrapped content leaves.
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = LocalDimensions.current.headerMinHeight)
                .constrainAs(title) {
                    // The title ends at the divider's top, so the 2 dp line never covers it.
                    linkTo(top = parent.top, bottom = divider.top)
                    linkTo(start = startGuideline, end = toggle.start)
                    width = Dimension.fillToConstraints
                },
            contentAlignment = Alignment.CenterStart
        ) {
            val colors = LocalColors.current
            Text(
                headerItem.title,
                if (headerItem.collapsed) colors.headerTitleCollapsed else colors.headerTitle,
                LocalTypography.current.headerTitle
            )
        }
        // clickable comes before padding, so the horizontal padding is part of the toggle's touch
        // target.
        Row(
            modifier = Modifier
                .constrainAs(toggle) {
                    linkTo(top = parent.top, bottom = divider.top)
                    linkTo(start = title.end, end = endSpacer.end)
                }
                .clickable(onClick = onToggle)
                .padding(horizontal = LocalDimensions.current.spacingMedium),
            horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingSmall, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label names the action a tap performs: expand while collapsed, collapse
            // otherwise.
            Text(
                stringResource(
                    if (headerItem.collapsed) R.string.feed_fold_expand else R.string.feed_fold_collapse
                ),
                LocalColors.current.headerAction,
                LocalTypography.current.headerAction
            )
            // There is no content description, so only the label beside the icon is read out.
            Icon(
                painterResource(
                    if (headerItem.collapsed) R.drawable.shared_ic_expand_more_paddingless
                    else R.drawable.shared_ic_expand_less_paddingless
                ),
                contentDescription = null,
                tint = LocalColors.current.headerAction
            )
        }
        // Reserves space past the end guideline for the toggle
        Spacer(
            Modifier
                .width(LocalDimensions.current.spacingMedium)
                .constrainAs(endSpacer) {
                    // With horizontalPadding 16 dp and spacingMedium 8 dp, the spacer covers
                    // width−16 to width−8. The toggle's box then ends at width−8, and after its 8
                    // dp padding the icon ends at width−16, in line with the title's inset.
                    start.linkTo(endGuideline)
                }
        )
        Box(
            Modifier.constrainAs(divider) {
                // The divider is pinned to the parent's bottom and both edges, outside the
                // guidelines.
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        ) {
            val colors = LocalColors.current
            Divider(
                color = if (headerItem.collapsed) colors.dividerCollapsed else colors.divider,
                thickness = 2.dp
            )
        }
    }
}
