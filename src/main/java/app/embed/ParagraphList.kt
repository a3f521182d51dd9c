/*
 * Renders one article paragraph from its inline text pieces and adds a fade effect when the
 * paragraph is flagged as truncated.
 */
package app.embed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.animation.vector.TextFromInlines
import app.content.TextInline
import app.tenant.LocalColors
import app.tenant.LocalTypography
import app.ui.modifier.FadeEdges
import app.ui.modifier.FadeLayer
import article.content.ArticleBlock
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.graphicsLayer

/**
 * maxLines defaults to Int.MAX_VALUE, so there is no line limit unless a caller passes one.
 */
@Composable
fun paragraphItem(
    paragraph: ArticleBlock.BodyBlock.Paragraph,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    onClick: (inline: TextInline) -> Unit
) {
    val inlineText = paragraph.inlineText
    val isTruncated = paragraph.truncate
    // The fade modifiers are chained only when truncate is true. Otherwise the caller's modifier
    // passes through unchanged. maxLines is applied independently of this flag.
    TextFromInlines(
        textInlines = inlineText,
        color = LocalColors.current.paragraphText,
        style = LocalTypography.current.paragraph,
        modifier = if (isTruncated) modifier.graphicsLayer(FadeLayer).drawWithContent(
            FadeEdges
        )
        else modifier,
        maxLines = maxLines,
        onInlineClick = onClick,
    )
}
