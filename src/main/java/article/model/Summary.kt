/*
 * Summary block holding a list of text blocks.
 */
package article.model

import app.content.Block
import app.content.TextBlock

data class Summary(
    val list: List<TextBlock>
) : Block
