/*
 * Header block that wraps a list of child blocks.
 */
package article.model

import app.content.Block

data class Header(
    val content: List<Block>
) : Block
