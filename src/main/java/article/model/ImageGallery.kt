/*
 * Gallery block; imageCount is stored on its own, not computed from content.
 */
package article.model

import app.content.Block

data class ImageGallery(
    val id: String,
    val content: List<Block>,
    val imageCount: Long
) : Block
