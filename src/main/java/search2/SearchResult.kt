/*
 * A Block whose content is a list of Blocks, so blocks can nest.
 */
package search2

import app.content.Block

data class SearchResult(
    val content: List<Block>
) : Block
