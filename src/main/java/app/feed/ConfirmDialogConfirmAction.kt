/*
 * Runs the confirm callback, then reports Rating2ScreenConfirmedEvent, then hides the dialog by
 * setting the shared showDialog state to false.
 */
package app.feed

import androidx.compose.runtime.MutableState
import app.events2.Event
import app.events2.Rating2ScreenConfirmedEvent

class ConfirmDialogConfirmAction(
    private val onConfirm: () -> Unit,
    private val onRatingChanged: (Event) -> Unit,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onConfirm()
        onRatingChanged(Rating2ScreenConfirmedEvent)
        showDialog.value = false
    }

}
