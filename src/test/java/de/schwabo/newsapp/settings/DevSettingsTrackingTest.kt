/*
 * Resolves DevSettingsViewModel from SettingsModule with a TrackingModuleImpl over SettingsStore2.
 * ConsentController and ConsentManager are proxies that return null for every call. Around each
 * test Dispatchers.Main is replaced by an unconfined test dispatcher. Each toggleTracking call
 * flips the "key.tracking.enabled" preference, and trackingFlow follows it, starting at true.
 */
package de.schwabo.newsapp.settings

import app.consent3.ConsentController
import app.display.SettingsStore2
import app.settingsmenu.di.SettingsModule
import consent2.ConsentManager
import de.fenvatec.oneapp.oneapp.tracking.core.impl.TrackingModuleImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settingsmenu.presentation.DevSettingsViewModel
import tracking.TrackingModule

/** The dev settings' tracking switch turns tracking off and on (prefs key.tracking.enabled). */
@RunWith(RobolectricTestRunner::class)
class DevSettingsTrackingTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    /**
     * An UnconfinedTestDispatcher runs coroutines started on Main right away on the calling
     * thread, so anything the view model launches there has finished before the next line reads
     * it.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun tearDown() = Dispatchers.resetMain()

    /**
     * reified T lets the proxy implement the interface named at the call site. Every method
     * returns null, so a call whose result is a primitive would throw.
     */
    private inline fun <reified T> unused(): T =
        java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun trackingSwitchTogglesStoredFlag() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(app)
            modules(SettingsModule.module, module {
                single<ConsentController> { unused() }
                single<TrackingModule> {
                    TrackingModuleImpl(unused<ConsentManager>(), emptyList(), SettingsStore2(androidContext()), null, TrackingModuleImpl.Config())
                }
            })
        }
        val viewModel = GlobalContext.get().get<DevSettingsViewModel>()
        val prefs = app.getSharedPreferences("oneapp-preferences", 0)
        assertEquals(true, viewModel.trackingFlow.first())

        viewModel.toggleTracking()
        // The default is true, so only a stored false passes.
        assertEquals(false, prefs.getBoolean("key.tracking.enabled", true))
        assertEquals(false, viewModel.trackingFlow.first())

        viewModel.toggleTracking()
        // This time the default is false, so only a stored true passes; the second toggle brings
        // the flag back.
        assertEquals(true, prefs.getBoolean("key.tracking.enabled", false))
    }
}
