/*
 * On each call, reports Rating1ScreenViewedEvent through the given callback.
 */
package app.feed

import app.events2.Event
import app.events2.Rating1ScreenViewedEvent

class RatingEventAction(
    private val onRatingSelected: (Event) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onRatingSelected(Rating1ScreenViewedEvent)
    }
}
