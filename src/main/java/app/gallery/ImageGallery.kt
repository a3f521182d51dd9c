/*
 * Renders an expandable image gallery from ImageGalleryViewModel's state. ImageGalleryScreen turns
 * button clicks into changes of visibleCount, has the view model rebuild its state, and then
 * tracks the new count. GalleryContent lays out the visible images and ads, fades the last image
 * while more remain, and adds the gallery button.
 */
package app.gallery

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.advert.showAdvert
import app.content.ContentBlock
import app.consent3.ConsentController.ConsentPresenter
import app.events2.GalleryExpandedEvent
import app.tenant.LocalDimensions
import app.tenant.contentPaddingTop
import article.model.ImageGalleryImage
import ads.model.Ad
import app.content.TextInline

@Composable
fun ImageGalleryScreen(
  viewModel: ImageGalleryViewModel,
  adSession: ConsentPresenter,
  modifier: Modifier = Modifier,
  onTextReferenceClick: (TextInline) -> Unit
) {
  val state by viewModel.state.collectAsState()

  // Collapsing resets the count to one and expanding adds five, so the count can pass the total:
  // with 8 images it goes 1, 6, 11. updateVisibleItems runs before tracking so the state and the
  // event both use the new count.
  val onButtonClick: (ButtonClickEvent) -> Unit = {
    when (it) {
      is ButtonClickEvent.Collapsed -> viewModel.visibleCount.value = 1
      is ButtonClickEvent.Expanded -> viewModel.visibleCount.value += 5
    }

    viewModel.updateVisibleItems()

    viewModel.tracking.track(
      GalleryExpandedEvent(count = viewModel.visibleCount.value.toLong(), buttonName = it.buttonName)
    )
  }

  GalleryContent(
    items = state.items,
    currentCount = state.imageCount,
    imageCount = viewModel.imageCount,
    buttonState = state.buttonState,
    onButtonClick = onButtonClick,
    adSession = adSession,
    modifier = modifier,
    onTextReferenceClick = onTextReferenceClick
  )
}

@Composable
fun GalleryContent(
  items: List<ContentBlock>,
  currentCount: Int,
  imageCount: Int,
  buttonState: GalleryButtonState,
  onButtonClick: (ButtonClickEvent) -> Unit,
  adSession: ConsentPresenter,
  modifier: Modifier = Modifier,
  onTextReferenceClick: (TextInline) -> Unit
) {
  Column(
    modifier = modifier.animateContentSize()
  ) {
    // currentImage is each image's 1-based position, which is passed to GalleryItem as width, with
    // the total as height.
    var currentImage = 0
    for (item in items) {
      // Only images and ads are drawn; any other block is skipped.
      when (item) {
        is ImageGalleryImage -> {
          currentImage++
          val isLast = item == items.filterIsInstance<ImageGalleryImage>().last() &&
            currentCount < imageCount

          // The last visible image fades only when fewer images are shown than exist.
          GalleryItem(
            galleryItem = item,
            width = currentImage,
            height = imageCount,
            hasFade = isLast,
            onTextClick = onTextReferenceClick
          )
        }
        is Ad -> showAdvert(
          ad = item,
          adsSession = adSession,
          modifier = Modifier.contentPaddingTop()
        )
        else -> Unit
      }
    }

    if (buttonState != GalleryButtonState.HIDE) {
      GalleryButton(buttonState, onButtonClick)
    }
    Spacer(Modifier.height(LocalDimensions.current.space7))
  }
}
