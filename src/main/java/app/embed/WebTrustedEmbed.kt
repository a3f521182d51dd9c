/*
 * Renders a trusted web embed as a text button labelled with the embed's title and carrying a
 * navigation-arrow icon.
 */
package app.embed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.painterResource
import app.content.ArticleReference
import app.tenant.LocalDimensions
import app.ui2.TextButton.textButton
import article.content.ArticleBlock
import de.schwabo.newsapp.R

/**
 * The caller decides what a click does. This function only passes the embed's reference.
 */
@Composable
fun webTrustedEmbedItem(
    webTrustedEmbed: ArticleBlock.BodyBlock.WebTrustedEmbed,
    webTrustedEmbedClicked: (ArticleReference) -> Unit,
) {
    // The bottom padding separates the button from the following block.
    textButton(
        text = webTrustedEmbed.webEmbed.title,
        modifier = Modifier.padding(bottom = LocalDimensions.current.space7),
        icon = painterResource(id = R.drawable.shared_ic_arrow_navigation_action),
        onClick = {
            webTrustedEmbedClicked(webTrustedEmbed.webEmbed.reference)
        }
    )
}
