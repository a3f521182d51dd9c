/*
 * Renders a subheading block as styled text with horizontal content padding and theme-defined
 * spacing above and below.
 */
package app.embed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import app.animation.vector.Text
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import app.tenant.contentPaddingHorizontal
import article.content.ArticleBlock

@Composable
fun textItem(
    item: ArticleBlock.BodyBlock.Subheading,
) {
    // The function takes no modifier, so callers cannot change this spacing.
    Text(
        text = item.text,
        color = LocalColors.current.subheadingText,
        style = LocalTypography.current.subheading,
        modifier = Modifier
            .contentPaddingHorizontal()
            .padding(top = LocalDimensions.current.space8, bottom = LocalDimensions.current.space5)
    )
}
