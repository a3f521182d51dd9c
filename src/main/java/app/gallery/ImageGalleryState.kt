/*
 * Visible gallery blocks and the button state; imageCount counts only the images among the visible
 * blocks.
 */
package app.gallery

import app.content.Block
import article.model.ImageGalleryImage

data class ImageGalleryState(
  val items: List<Block>,
  val buttonState: GalleryButtonState
) {
  val imageCount = items.count { it is ImageGalleryImage }
}
