/*
 * Collects a flag telling whether a consent change needs a restart. On true it shows a dialog that
 * cannot be cancelled, whose only button restarts the app through RestartAppListener.
 */
package app.screenstate

import androidx.appcompat.app.AlertDialog
import de.fenvatec.oneapp.MainActivity
import de.schwabo.newsapp.R
import kotlinx.coroutines.flow.FlowCollector

/** When a consent change needs a restart, asks the user to restart the app. */
class ConsentObserver(private val activity: MainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        // The activity keeps only one dialog reference, so the old dialog is dismissed before it
        // is replaced.
        activity.progressDialog?.dismiss()
        activity.progressDialog = AlertDialog.Builder(activity)
            .setTitle(R.string.consent_restart_title)
            .setMessage(R.string.consent_restart_message)
            .setCancelable(false)
            .setPositiveButton(R.string.consent_restart_button, RestartAppListener(activity))
            .show()
    }
}
