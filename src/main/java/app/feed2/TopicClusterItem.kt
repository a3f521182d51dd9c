/*
 * Lays out one clickable text-link row of a topic cluster in a ConstraintLayout: a separator image
 * at the top, the link text below it between percentage guidelines, and a transparent click target
 * stretched across the full row width. The row is at least the minimum click height. The click
 * target is tied to the text's vertical extent, not to the whole row.
 */
package app.feed2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import app.animation.vector.Text
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.res.painterResource
import de.schwabo.newsapp.R
import feed.ui.FeedItem

@Composable
fun TopicClusterItem(item: FeedItem.TextBlockItem.TextLinkItem, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val dimens = LocalDimensions.current
    val clickableModifier = modifier.heightIn(min = dimens.minClickHeight)

    //TODO: check if alignment on x-axis is still correct
    ConstraintLayout(modifier = clickableModifier) {
        // Both guidelines sit a fraction of the width in from each edge; the text is held between
        // them, and the separator starts at the left one.
        val contentStartPaddingBarrier = createGuidelineFromStart(LocalDimensions.current.contentPaddingInPerc)
        val contentEndPaddingBarrier = createGuidelineFromEnd(LocalDimensions.current.contentPaddingInPerc)
        val (text, divider, contentEnd) = createRefs()

        val separatorDrawable = painterResource(R.drawable.feed_textlinklist_separator)
        Image(separatorDrawable, null, Modifier.constrainAs(divider) {
            start.linkTo(contentStartPaddingBarrier)
            top.linkTo(parent.top)
        })

        // Click area spanning the full width at the height of the text
        Box(Modifier.constrainAs(contentEnd) {
            linkTo(start = parent.start, end = parent.end)
            linkTo(top = text.top, bottom = text.bottom)
            // The box is exactly as wide as the parent and as tall as the text's bounds, including
            // the text's vertical padding.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }.clickable(onClick = onClick))

        Text(text = item.textLink.text, color = LocalColors.current.textColor, style = LocalTypography.current.fontFallback6, modifier = Modifier.constrainAs(text) {
            linkTo(start = contentStartPaddingBarrier, end = contentEndPaddingBarrier)
            // The text sits under the separator and ends 18 dp above the parent bottom, so the row
            // is at least separator, padded text and 18 dp tall.
            linkTo(top = divider.bottom, bottom = parent.bottom, bottomMargin = 18.dp)
            width = Dimension.fillToConstraints
        }.padding(vertical = LocalDimensions.current.textLinkPadding), textAlign = TextAlign.Start)
    }
}
