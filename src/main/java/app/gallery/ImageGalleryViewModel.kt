/*
 * Holds an image gallery's content and its visible image count, and publishes the visible blocks
 * and button state as a StateFlow. The init block builds the first state so it does not stay at
 * the empty placeholder. Callers change visibleCount and then call updateVisibleItems.
 */
package app.gallery

import androidx.lifecycle.ViewModel
import app.content.Block
import article.model.ImageGallery
import article.model.ImageGalleryImage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tracking.TrackingModule

class ImageGalleryViewModel(
  imageGallery: ImageGallery,
  val tracking: TrackingModule
): ViewModel() {

  val items = imageGallery.content
  var visibleCount = MutableStateFlow(1)
  val galleryState = MutableStateFlow(ImageGalleryState(emptyList(), GalleryButtonState.HIDE))

  val imageCount = items.count { it is ImageGalleryImage }
  val state: StateFlow<ImageGalleryState> = galleryState

  init {
    updateVisibleItems()
  }

  fun updateVisibleItems() {
    val visibleItems = mutableListOf<Block>()

    // Keep every item that comes before the first image beyond the visible count
    var images = 0
    // With blocks T, I1, A, I2 and a count of 1, T, I1 and A are kept and the loop stops at I2.
    for (item in items) {
      if (item is ImageGalleryImage) {
        if (images >= visibleCount.value) break
        images++
      }

      visibleItems += item
    }

    // With 8 images, counts 1, 6 and 11 give SHOW, SHOW_MORE and COLLAPSE; one image or none hides
    // the button.
    val currentState =
      if (imageCount <= 1) GalleryButtonState.HIDE
      else if (visibleCount.value == 1) GalleryButtonState.SHOW
      else if (visibleCount.value < imageCount) GalleryButtonState.SHOW_MORE
      else GalleryButtonState.COLLAPSE

    galleryState.value = ImageGalleryState(visibleItems, currentState)
  }
}
