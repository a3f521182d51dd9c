/*
 * Renders an article block's tags as bordered, clickable chips that wrap onto new rows. TagList
 * takes spacing from LocalDimensions and colors and text style from LocalColors and
 * LocalTypography. It places the chips in a FlowRow aligned to the top center of its Box. Each
 * chip's click hands that tag's reference to the caller. TagChip draws a single chip: a clipped
 * box with a background, a 1 dp border and click handling, with its text centered inside.
 */
package app.article.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.content.ArticleReference
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import article.content.ArticleBlock
import com.google.accompanist.flowlayout.FlowRow

@Composable
fun TagList(
    tagList: ArticleBlock.ListingBlock.TagList,
    tagReferenceClicked: (ArticleReference) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The dimension tokens read here set every padding and gap below.
    val colors = LocalDimensions.current
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        // FlowRow wraps chips onto further rows, with space4 between chips and between rows, and
        // space5 above and below the whole group.
        FlowRow(
            modifier = Modifier.padding(top = colors.space5, bottom = colors.space5),
            mainAxisSpacing = colors.space4,
            crossAxisSpacing = colors.space4,
        ) {
            // One chip is drawn per tag, in list order; an empty list leaves only the padded,
            // empty row.
            tagList.tags.forEach { tag ->
                TagChip(
                    modifier = Modifier.padding(horizontal = colors.space5, vertical = colors.space2),
                    text = tag.text,
                    backgroundColor = LocalColors.current.tagBackground,
                    borderColor = LocalColors.current.tagBorder,
                    textColor = LocalColors.current.tagText,
                    style = LocalTypography.current.fontFallback10,
                    onClick = { tagReferenceClicked(tag.reference) }
                )
            }
        }
    }
}

@Composable
fun TagChip(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    text: String,
    backgroundColor: Color,
    borderColor: Color,
    textColor: Color,
    style: TextStyle,
    onClick: () -> Unit
) {
    // Clipping comes first so the background fills only the shape; the border is drawn over it,
    // and the click covers the whole box, including the text padding.
    Box(
        modifier = Modifier
            .clip(shape)
            .background(backgroundColor)
            .border(
                border = BorderStroke(1.dp, borderColor)
            ).clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = modifier,
            color = textColor,
            style = style
        )
    }
}
