/*
 * Holds a banner's image block together with an optional title, article reference and tracking, as
 * one content Block.
 */
package savedarticles.model

import app.content.ArticleReference
import app.content.Block
import app.content.ImageBlock
import app.content.Tracking

data class BannerImage(
    val title: String?,
    val image: ImageBlock,
    val reference: ArticleReference?,
    val tracking: Tracking?
) : Block
