/*
 * Shows a single-choice dialog of the view model's themes with localized labels, with the current
 * theme preselected. The item labels follow the order of the themes list, so a clicked position
 * maps straight back to a theme. Selection and the positive and negative buttons are handled by
 * listener objects that receive this fragment.
 */
package settings.ui

import android.app.Dialog
import settings.darkmode.DarkModeDialogFragment
import app.settings.ThemeChoice
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.schwabo.newsapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import settingsmenu.presentation.DarkModeSettingViewModel

class DarkModeSettingsFragment : DarkModeDialogFragment() {
    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * Resolved lazily from Koin the first time the dialog reads it.
     */
    val viewModel by viewModel<DarkModeSettingViewModel>()

    override fun createDialog(): Dialog {
        val themes = viewModel.themes
        // If selectedTheme is not in the list, indexOf gives -1 and the dialog starts with no item
        // checked.
        val currentItem = themes.indexOf(viewModel.selectedTheme)
        val items =
            themes
                .map {
                    getString(
                        when (it) {
                            ThemeChoice.SYSTEM -> R.string.settings_dark_mode_system
                            ThemeChoice.LIGHT -> R.string.settings_dark_mode_light
                            ThemeChoice.DARK -> R.string.settings_dark_mode_dark
                        },
                    )
                }.toTypedArray()

        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.settings_dark_mode)
            .setSingleChoiceItems(items, currentItem, ThemeSelectionListener(this, themes))
            .setPositiveButton(
                R.string.settings_dark_mode_dialog_positive,
                DarkModePositiveListener(this),
            ).setNegativeButton(
                R.string.settings_dark_mode_dialog_negative,
                DarkModeNegativeListener(this),
            ).create()
    }
}
