/*
 * Shows a header feed item's text as a centered title4 label in the primary text color, with
 * space7 padding below.
 */
package app.feed2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.animation.vector.Text
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import feed.ui.FeedItem

@Composable
fun AdLabelView(
    item: FeedItem.TextBlockItem.HeaderTextItem,
    modifier: Modifier = Modifier,
) {
    // A null header text becomes an empty string, so the label still renders and keeps its bottom
    // padding.
    Text(
        text = item.text ?: "",
        color = LocalColors.current.primaryText,
        style = LocalTypography.current.title4,
        modifier = modifier.padding(bottom = LocalDimensions.current.space7),
        textAlign = TextAlign.Center,
    )
}
