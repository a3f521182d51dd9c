/*
 * Builds a Koin graph from SettingsModule, a ThemeProvider over SettingsStore2 bound as
 * SettingsRepository, and a TrackingModule proxy, then resolves DarkModeSettingViewModel. A DARK
 * choice is made through selectedTheme and themeProvider.save, then read back from the provider's
 * flow and from the raw "theme" preference. NightModeFlow then turns it into a night mode and
 * NightModeUpdateContinuation applies it, so AppCompatDelegate's default night mode must end at
 * MODE_NIGHT_YES.
 */
package de.schwabo.newsapp.settings

import androidx.appcompat.app.AppCompatDelegate
import app.display.SettingsRepository
import app.display.SettingsStore2
import app.display.ThemeProvider
import app.presentation2.NightModeFlow
import app.presentation2.NightModeUpdateContinuation
import app.settings.ThemeChoice
import app.settings.ThemeMode
import app.settingsmenu.di.SettingsModule
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settingsmenu.presentation.DarkModeSettingViewModel
import tracking.TrackingModule

/** The dark-mode choice is stored under prefs "theme" and applied as the app's night mode. */
@RunWith(RobolectricTestRunner::class)
class DarkModeChoiceTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    @Test
    fun darkChoiceIsPersistedAndAppliedAsNightMode() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(app)
            modules(SettingsModule.module, module {
                single<SettingsRepository> { ThemeProvider(androidContext(), SettingsStore2(androidContext())) }
                // The dynamic proxy answers every call with null; a method with a primitive return
                // type would throw a NullPointerException when called on it.
                single<TrackingModule> { java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackingModule::class.java)) { _, _, _ -> null } as TrackingModule }
            })
        }
        val viewModel = GlobalContext.get().get<DarkModeSettingViewModel>()
        // Nothing is stored yet, so the view model starts at SYSTEM.
        assertEquals(ThemeChoice.SYSTEM, viewModel.initialTheme)

        // What the dialog's single-choice and OK listeners do.
        viewModel.selectedTheme = ThemeChoice.DARK
        // save receives the selected value; !! relies on the line above having set it.
        viewModel.themeProvider.save(viewModel.selectedTheme!!)

        val prefs = app.getSharedPreferences("oneapp-preferences", 0)
        assertEquals(ThemeChoice.DARK, viewModel.themeProvider.observeTheme().first())
        // The preference holds ThemeMode.DARK's serializedName, not the ThemeChoice.
        assertEquals(ThemeMode.DARK.serializedName, prefs.getString("theme", null))

        // OneApplication's night-mode observer.
        val nightMode = NightModeFlow(viewModel.themeProvider.observeTheme().filterNotNull()).first()
        NightModeUpdateContinuation()(nightMode)
        // The default night mode is static state of AppCompatDelegate, so it stays set for the
        // rest of the process.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // observeBoolean must report true once the dark choice is stored.
        assertEquals(true, viewModel.themeProvider.observeBoolean().first())
    }
}
