/*
 * Reports the chosen rating as Rating1ScreenShareClickedEvent and sets isSubmitted to false. It
 * then sets isHighRating for ratings above 3, such as 4, or isLowRating for 3 and below.
 */
package app.feed

import androidx.compose.runtime.MutableState
import app.events2.Event
import app.events2.Rating1ScreenShareClickedEvent

class RatingSubmitAction(
    private val onRatingSelected: (Event) -> Unit,
    private val rating: MutableState<Int>,
    private val isSubmitted: MutableState<Boolean>,
    private val isHighRating: MutableState<Boolean>,
    private val isLowRating: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onRatingSelected(Rating1ScreenShareClickedEvent(rating.value))
        isSubmitted.value = false
        if (rating.value > 3) {
            isHighRating.value = true
        } else {
            isLowRating.value = true
        }
    }
}
