/*
 * Article body: a block wrapping a list of child blocks.
 */
package article.model

import app.content.Block

data class Body(val content: List<Block>) : Block
