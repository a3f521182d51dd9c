/*
 * Shows a Material alert dialog about push notifications, with title, message and two button
 * labels from string resources. Each button gets its own listener, built with this fragment and
 * the already-resolved title text.
 */
package app.pushdialog

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.schwabo.newsapp.R
import app.base.SettingsBaseFragment
import push.PushSettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PushDialogFragment : SettingsBaseFragment() {

    /**
     * Resolved lazily through Koin on first access, not when the fragment is created.
     */
    val viewModel by viewModel<PushSettingsViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Resolved once, so the dialog and both listeners get the same title text.
        val title = getString(R.string.push_dialog_title)
        // A theme override of 0 keeps the builder on the context's default Material alert dialog
        // theme.
        val builder = MaterialAlertDialogBuilder(requireContext(), DEFAULT_VALUE)
                .setTitle(title)
                .setMessage(R.string.push_dialog_message)
                .setPositiveButton(R.string.push_dialog_positive, PositiveButtonListener(this, title))
                .setNegativeButton(R.string.push_dialog_negative, NegativeButtonListener(this, title));
        return builder.create();
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
