/*
 * Reports Rating2ScreenCanceledEvent and then hides the dialog through the shared showDialog
 * state. No other callback runs.
 */
package app.feed

import androidx.compose.runtime.MutableState
import app.events2.Event
import app.events2.Rating2ScreenCanceledEvent

class RatingSelectAction(
    private val onRatingChanged: (Event) -> Unit,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onRatingChanged(Rating2ScreenCanceledEvent)
        showDialog.value = false
    }

}
