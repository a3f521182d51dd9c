/*
 * Contract that exposes theme and boolean settings as flows and saves a theme.
 */
package app.display

import app.settings.ThemeChoice
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    fun observeTheme(): Flow<ThemeChoice?>
    fun observeBoolean(): Flow<Boolean>
    fun save(theme: ThemeChoice)
}
