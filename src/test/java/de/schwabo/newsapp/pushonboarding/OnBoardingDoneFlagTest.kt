/*
 * Checks under Robolectric that finishing onboarding is remembered. A Koin graph is built from
 * OnBoardingModule plus a SettingsStore bound to SettingsStore2. SearchSettingsSource reads false,
 * update() is called, and then the flag is read back three ways: through the same source, through
 * a new OnBoardingPreferences over a new SettingsStore2, and as the raw "onBoardingShown" entry in
 * "oneapp-preferences". The flag therefore has to be written to that preferences file, not only
 * held in the source.
 */
package de.schwabo.newsapp.pushonboarding

import app.display.SettingsStore
import app.display.SettingsStore2
import app.onboarding.di.OnBoardingModule
import app.presentation2.OnBoardingMapper
import app.screen.ScreenRes
import app.screen.ScreenType
import imageresources.ImageResourceResolver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.SearchSettingsSource

/** The onboarding's Koin module stores the "onboarding shown" flag that the start screen reads. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingDoneFlagTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    @Test
    fun finishingOnboardingIsStoredInThePreferences() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val app = startKoin {
            androidContext(context)
            // Besides OnBoardingModule, only a SettingsStore backed by SettingsStore2 over the
            // application context is bound, so both get calls below resolve from these two
            // modules.
            modules(module { single<SettingsStore> { SettingsStore2(androidContext()) } }, OnBoardingModule(OnBoardingPreferences.Config(OnBoardingMapper())))
        }.koin
        val flag = app.get<SearchSettingsSource>()
        // first() takes the flow's current value, so this asserts that a fresh install starts with
        // the flag false.
        assertFalse(flag.observeShowSearch().first())
        // The same graph's ImageResourceResolver must map ScreenType.PUSH to a PushScreenRes that
        // equals a newly built one.
        assertEquals(ScreenRes.PushScreenRes(), app.get<ImageResourceResolver>().toOnBoardingItem(ScreenType.PUSH))

        // update() is the only step between the false and the true reading, so it alone sets the
        // flag.
        flag.update()

        assertTrue(flag.observeShowSearch().first())
        // a later start reads the same preference file
        assertTrue(OnBoardingPreferences(SettingsStore2(context)).observeShowSearch().first())
        // The default here is false, so only a stored true passes; mode 0 is MODE_PRIVATE.
        assertTrue(context.getSharedPreferences("oneapp-preferences", 0).getBoolean("onBoardingShown", false))
    }
}
