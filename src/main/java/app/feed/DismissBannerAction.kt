/*
 * Used as a no-argument callback: each call reports the cancel event, then clears showRating,
 * hiding the dialog bound to it.
 */
package app.feed

import androidx.compose.runtime.MutableState
import app.events2.Event
import app.events2.Rating1ScreenCanceledEvent

/**
 * Reports Rating1ScreenCanceledEvent and hides the main rating dialog.
 */
class DismissBannerAction(
    private val onStoreFeedback: (Event) -> Unit,
    private val showRating: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onStoreFeedback(Rating1ScreenCanceledEvent)
        showRating.value = false
    }
}
