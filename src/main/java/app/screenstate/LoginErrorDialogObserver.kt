/*
 * Collects login error messages and shows each non-null one as a dialog with its title, its
 * message and one button that only closes the dialog.
 */
package app.screenstate

import androidx.appcompat.app.AlertDialog
import app.content.ErrorDialogMessage
import de.fenvatec.oneapp.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/** Shows each login error as a dialog. */
class LoginErrorDialogObserver(private val activity: MainActivity) : FlowCollector<ErrorDialogMessage?> {
    override suspend fun emit(value: ErrorDialogMessage?) {
        // A null value means no error and leaves the current dialog untouched.
        value ?: return
        activity.progressDialog?.dismiss()
        activity.progressDialog = AlertDialog.Builder(activity)
            .setTitle(value.title)
            .setMessage(value.message)
            .setPositiveButton(value.buttonLabel, null)
            .show()
    }
}
