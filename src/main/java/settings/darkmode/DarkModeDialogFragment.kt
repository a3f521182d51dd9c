package settings.darkmode

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Dialog that lets the user choose the theme (system, light, dark); subclasses build the dialog.
 */
abstract class DarkModeDialogFragment : DialogFragment() {
    abstract fun createDialog(): Dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createDialog()
}
