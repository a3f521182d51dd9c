package app.pushdialog

import android.content.DialogInterface

/**
 * Allow button of the push dialog: turns push on and tracks the choice under the dialog's title.
 */
class PositiveButtonListener(
    private val fragment: PushDialogFragment,
    private val title: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.setPushEnabled(true, title)
    }
}
