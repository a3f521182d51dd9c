/*
 * Checks which gallery entries ImageGalleryViewModel shows and which button state it picks, with a
 * tracking module that does nothing. The view model is built from an ImageGallery of images and
 * other blocks plus a visible count. Its state holds the shown items, the button state and the
 * image count. The tests call updateVisibleItems after each change of visibleCount.
 */
package de.schwabo.newsapp.article

import app.events2.AnalyticsProperty
import app.events2.Event
import app.gallery.GalleryButtonState
import app.gallery.ImageGalleryViewModel
import article.model.ImageGallery
import article.model.ImageGalleryImage
import article.model.Paragraph
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import tracking.TrackingModule

class ImageGalleryViewModelTest {
    private val tracking = object : TrackingModule {
        override val trackingEnabled = flowOf(false)
        override fun getTrackingId(): String? = null
        override fun initialize() {}
        override fun <T> trackUserProperty(userPropertyEvent: AnalyticsProperty<T>) {}
        override fun trackEvent(trackingEvent: Event) {}
        override fun setTrackingEnabled(enabled: Boolean) {}
    }

    private fun image(n: Int) = ImageGalleryImage("image $n", emptyList(), null, null)

    @Test
    fun keepsBlocksUpToTheNextImageBeyondTheVisibleCount() {
        val between = Paragraph(emptyList())
        // Visible count 2 over image, paragraph, image: the items stop before the second image and
        // keep the paragraph, and the button shows.
        val vm = ImageGalleryViewModel(ImageGallery("g", listOf(image(1), between, image(2)), 2), tracking)
        assertEquals(listOf(image(1), between), vm.state.value.items)
        assertEquals(GalleryButtonState.SHOW, vm.state.value.buttonState)
    }

    @Test
    fun buttonStateFollowsTheVisibleCount() {
        val vm = ImageGalleryViewModel(ImageGallery("g", (1..7).map(::image), 7), tracking)
        // Seven images with 6 visible leaves more to load, so SHOW_MORE.
        vm.visibleCount.value = 6
        vm.updateVisibleItems()
        assertEquals(GalleryButtonState.SHOW_MORE, vm.state.value.buttonState)
        // 11 is more than the seven images, so COLLAPSE, while imageCount stays 7.
        vm.visibleCount.value = 11
        vm.updateVisibleItems()
        assertEquals(GalleryButtonState.COLLAPSE, vm.state.value.buttonState)
        assertEquals(7, vm.state.value.imageCount)
    }

    @Test
    fun singleImageHidesTheButton() {
        // One image leaves nothing to expand, so the button is hidden.
        val vm = ImageGalleryViewModel(ImageGallery("g", listOf(image(1)), 1), tracking)
        assertEquals(GalleryButtonState.HIDE, vm.state.value.buttonState)
    }
}
