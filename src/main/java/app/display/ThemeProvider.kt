/*
 * Stores the user's theme choice as a string preference and works out whether dark mode applies. A
 * stored string maps to a ThemeChoice. That choice is combined with the system night-mode flag,
 * which a configuration listener keeps current, to give the dark-mode boolean, so SYSTEM follows
 * the device.
 */
package app.display

import android.content.Context
import android.content.res.Configuration
import app.settings.StringPref
import app.settings.ThemeChoice
import app.settings.ThemeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ThemeProvider(
  context: Context,
  private val settings: SettingsStore
) : SettingsRepository {
  companion object {
    private val THEME_KEY = StringPref("theme")
  }

  /**
   * This is true only when the night bits of uiMode equal UI_MODE_NIGHT_YES; NO or undefined
   * counts as light.
   */
  private val darkModeState = MutableStateFlow(
    context.resources.configuration.let {
      (it.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
  )

  private val rawModeFlow = settings.observe<String>(THEME_KEY)
    .map { storedRaw ->
      when (ThemeMode.values().firstOrNull { it.serializedName == storedRaw }) {
        ThemeMode.LIGHT -> ThemeChoice.LIGHT
        ThemeMode.DARK -> ThemeChoice.DARK
        // A missing or unrecognised stored string falls back to SYSTEM.
        ThemeMode.SYSTEM, null -> ThemeChoice.SYSTEM
      }
    }

  private val modeFlow: Flow<ThemeChoice> = rawModeFlow
  /**
   * Equal results in a row are suppressed. For example, switching from SYSTEM to DARK on a dark
   * device emits nothing new, since both give true.
   */
  private val isDarkMode: Flow<Boolean> by lazy {
    rawModeFlow.combine(darkModeState) { storedMode, isDark ->
      when (storedMode) {
        ThemeChoice.LIGHT -> false
        ThemeChoice.DARK -> true
        ThemeChoice.SYSTEM -> isDark
      }
    }.distinctUntilChanged()
  }

  init {
    val listener: (Configuration) -> Unit = { configuration ->
      val isDark = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
      darkModeState.value = isDark
    }

    context.registerComponentCallbacks(ConfigurationListener(listener))
  }

  override fun save(mode: ThemeChoice) {
    val value = when (mode) {
      ThemeChoice.SYSTEM -> ThemeMode.SYSTEM
      ThemeChoice.LIGHT -> ThemeMode.LIGHT
      ThemeChoice.DARK -> ThemeMode.DARK
    }

    settings.put(THEME_KEY, value.serializedName)
  }

  override fun observeTheme(): Flow<ThemeChoice> = modeFlow

  override fun observeBoolean(): Flow<Boolean> = isDarkMode
}
