/*
 * Paragraph block built from inline text pieces rather than blocks.
 */
package article.model

import app.content.Block
import app.content.TextInline

data class Paragraph(
    val content: List<TextInline>
) : Block
