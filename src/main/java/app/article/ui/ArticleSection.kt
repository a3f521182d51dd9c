/*
 * Shared building blocks for article listings: a fixed-height vertical spacer and a section header
 * that stacks a divider above the block's title, both sized from the tenant's dimension, color and
 * typography locals.
 */
package app.article.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import app.animation.vector.Divider
import app.animation.vector.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import article.content.ArticleBlock
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography

@Composable
fun ArticleSpacer() {
    // Uses space7, the same value the header applies above and below its divider.
    Spacer(modifier = Modifier.height(LocalDimensions.current.space7))
}

@Composable
fun ArticleHeader(item: ArticleBlock.ListingBlock.Header, modifier: Modifier) {
    val dimensions = LocalDimensions.current
    val colors = LocalColors.current
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The caller's modifier is reused for both the divider and the title, so horizontal
        // padding passed in applies to each.
        Divider(
            modifier = modifier
                .padding(vertical = dimensions.space7)
                .background(color = colors.dividerColor)
        )
        Text(
            text = item.title,
            style = LocalTypography.current.headline6,
            color = colors.textColor,
            modifier = modifier.padding(bottom = dimensions.space5),
        )

    }
}
