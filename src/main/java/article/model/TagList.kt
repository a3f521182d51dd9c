/*
 * Tag list block holding a list of text links.
 */
package article.model

import app.content.Block
import app.content.TextLink

data class TagList(val tags: List<TextLink>) : Block
