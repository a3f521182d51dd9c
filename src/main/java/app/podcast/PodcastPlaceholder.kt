/*
 * A content block that carries only a podcast url string.
 */
package app.podcast

import app.content.Block

data class PodcastPlaceholder(
    val url: String,
) : Block
