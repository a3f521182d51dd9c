package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import de.fenvatec.oneapp.core.shared.ui.dialog.WaitingDialog

/** Shows a spinner the user can't dismiss while work is running; whoever shows it dismisses it. */
class ProgressDialogFragment : WaitingDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setView(ProgressBar(requireContext()))
            .create()
    }
}
