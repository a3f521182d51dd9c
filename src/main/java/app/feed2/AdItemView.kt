/*
 * Renders a footer feed item as a full-width secondary text button that calls onClick when tapped.
 * The layout is at least the tenant's minimum click height tall, and the button sits between two
 * guidelines inset by the horizontal margin.
 */
package app.feed2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.tenant.LocalDimensions
import app.ui2.SecondaryTextButton
import feed.ui.FeedItem

@Composable
fun AdItemView(
    item: FeedItem.TextBlockItem.FooterTextItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The minimum height keeps the row large enough to tap even when the button text is short.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = LocalDimensions.current.minClickHeight),
    ) {
        // The button is centered between two guidelines inset from both sides.
        val startGuideline = createGuidelineFromStart(LocalDimensions.current.horizontalMargin)
        val endGuideline = createGuidelineFromEnd(LocalDimensions.current.horizontalMargin)
        val (button) = createRefs()
        val topMargin = LocalDimensions.current.space5
        SecondaryTextButton(
            text = item.textLink.text,
            modifier = Modifier.constrainAs(button) {
                linkTo(start = startGuideline, end = endGuideline)
                // Linking to both parent edges centers the button vertically, and topMargin shifts
                // that center downward by space5.
                linkTo(top = parent.top, bottom = parent.bottom, topMargin = topMargin)
            },
            onClick = onClick,
        )
    }
}
