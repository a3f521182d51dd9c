/*
 * Byline block with plain text and an optional structured form.
 */
package article.model

import app.content.Block
import app.content.TextBlock

data class Byline(
    val plainText: String,
    val structuredText: TextBlock?
) : Block
