package article.model

import app.content.Block
import app.content.ImageSource
import app.content.TextBlock

data class ImageGalleryImage(
    val headline: String?,
    val sources: List<ImageSource>,
    val caption: TextBlock?,
    val copyrightNotice: String?
) : Block
