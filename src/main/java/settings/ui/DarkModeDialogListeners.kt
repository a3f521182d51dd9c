package settings.ui

import android.content.DialogInterface
import app.settings.ThemeChoice

/** Keeps the checked theme as the view model's selection until the dialog is confirmed. */
class ThemeSelectionListener(
    private val fragment: DarkModeSettingsFragment,
    private val themes: List<ThemeChoice>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.selectedTheme = themes[which]
    }
}

/** Saves the selected theme. */
class DarkModePositiveListener(private val fragment: DarkModeSettingsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.viewModel
        viewModel.selectedTheme?.let { viewModel.themeProvider.save(it) }
    }
}

/** Drops the selection; the stored theme stays. */
class DarkModeNegativeListener(private val fragment: DarkModeSettingsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.selectedTheme = fragment.viewModel.initialTheme
    }
}
