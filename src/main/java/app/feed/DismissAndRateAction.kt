/*
 * Runs the dismiss callback, then reports Rating3ScreenConfirmedEvent, then hides the dialog by
 * setting the shared showDialog state to false.
 */
package app.feed

import androidx.compose.runtime.MutableState
import app.events2.Event
import app.events2.Rating3ScreenConfirmedEvent

class DismissAndRateAction(
    private val onDismiss: () -> Unit,
    private val onRatingChanged: (Event) -> Unit,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        onRatingChanged(Rating3ScreenConfirmedEvent)
        showDialog.value = false
    }

}
