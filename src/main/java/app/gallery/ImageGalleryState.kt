package app.gallery

import app.content.ContentBlock
import article.model.ImageGalleryImage

data class ImageGalleryState(
  val items: List<ContentBlock>,
  val buttonState: GalleryButtonState
) {
  /**
   * Counts only image blocks. Ads and other blocks are not included.
   */
  val imageCount = items.count { it is ImageGalleryImage }
}
