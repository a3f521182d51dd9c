/*
 * Only reports Rating3ScreenViewedEvent. Unlike the sibling actions, it leaves dialog visibility
 * untouched.
 */
package app.feed

import app.events2.Event
import app.events2.Rating3ScreenViewedEvent

class RatingSelectOnly(
    private val onRatingChanged: (Event) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onRatingChanged(Rating3ScreenViewedEvent)
    }

}
