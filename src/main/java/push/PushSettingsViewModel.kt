/*
 * Applies the user's push setting and tracks the choice as a dialog action under the given
 * headline.
 */
package push

import androidx.lifecycle.ViewModel

import app.events2.DialogActionEvent
import app.events2.UiAction
import app.push.api.PushModule
import tracking.TrackingModule

class PushSettingsViewModel internal constructor(
    private val pushModule: PushModule,
    private val trackingModule: TrackingModule
) : ViewModel() {

    fun setPushEnabled(
        statusValue: Boolean,
        dialogHeadline: String,
    ) {
        // The setting changes before tracking, so an event is recorded only if setPushEnabled
        // returns without throwing; true tracks PositiveChoice, false tracks NegativeChoice.
        pushModule.setPushEnabled(statusValue)
        if (statusValue) {
            trackingModule.track(
                DialogActionEvent(
                    dialogHeadline = dialogHeadline,
                    outcome = UiAction.DialogChoice.PositiveChoice
                )
            )
        } else {
            trackingModule.track(
                DialogActionEvent(
                    dialogHeadline = dialogHeadline,
                    outcome = UiAction.DialogChoice.NegativeChoice
                )
            )
        }
    }
}
