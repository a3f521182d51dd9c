package app.pushdialog

import android.content.DialogInterface

/**
 * Deny button of the push dialog: turns push off and tracks the choice under the dialog's title.
 */
class NegativeButtonListener(
    private val fragment: PushDialogFragment,
    private val title: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.setPushEnabled(false, title)
    }
}
