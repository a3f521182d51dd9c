package app.feed

import app.events2.Event
import app.events2.Rating2ScreenViewedEvent

/**
 * Reports that the low-rating feedback dialog was viewed.
 */
class ReloadAction(
    private val onRatingSelected: (Event) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onRatingSelected(Rating2ScreenViewedEvent)
    }
}
