package de.fenvatec.oneapp.core.shared.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.ui.base.BaseSettingsFragment
import de.schwabo.newsapp.R

/** Blocks the app until it is updated: the only button opens the app's store page. */
class ForceUpdateDialog : BaseSettingsFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.force_update_title)
            .setMessage(R.string.force_update_message)
            .setPositiveButton(R.string.force_update_button, null)
            .create()
            // The builder's button listener would dismiss the dialog: set the button's own once it shows.
            .apply { setOnShowListener { getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val uri = Uri.parse("market://details?id=" + requireContext().packageName)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } } }
    }
}
