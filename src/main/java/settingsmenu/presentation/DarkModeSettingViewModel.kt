/*
 * Holds the list of theme choices and the current selection for a dark-mode setting, with the
 * selection seeded from the stored theme.
 */
package settingsmenu.presentation

import androidx.lifecycle.ViewModel
import app.display.SettingsRepository
import app.settings.ThemeChoice
import tracking.TrackingModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class DarkModeSettingViewModel(
    val themeProvider: SettingsRepository,
    val trackingModule: TrackingModule
):ViewModel() {
    /**
     * runBlocking blocks the constructing thread until the theme flow emits its first value.
     */
    val initialTheme = runBlocking {
        themeProvider.observeTheme().first()
    }
    /**
     * This starts equal to initialTheme and changes only through direct assignment.
     */
    var selectedTheme = initialTheme
    val themes = ThemeChoice.values().toList()
}
