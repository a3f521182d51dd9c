/*
 * Picks the composable for a footer block by its subtype and gives both branches the same
 * horizontal content padding. Any other FooterBlock subtype renders nothing.
 */
package app.copyright

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.ArticleReference
import app.tenant.contentPaddingHorizontal
import article.content.ArticleBlock.FooterBlock

@Composable
fun ContentItem(
    item: FooterBlock,
    openReference: (ArticleReference) -> Unit,
) {
    // Only this branch receives the openReference callback.
    if (item is FooterBlock.CopyrightInformation) {
        CopyrightInformation(
            item,
            openReference,
            Modifier.contentPaddingHorizontal()
        )
    } else if (item is FooterBlock.Copyright) {
        Copyright(
            item,
            Modifier.contentPaddingHorizontal()
        )
    }
}
