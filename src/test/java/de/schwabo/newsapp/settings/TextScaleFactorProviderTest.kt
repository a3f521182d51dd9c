package de.schwabo.newsapp.settings

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import app.display.SettingsStore
import app.display.TextScaleFactorProvider
import app.scaling.SizeClass
import app.settings.Pref
import de.schwabo.newsapp.R
import de.schwabo.newsapp.StandInServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import newsapp.server.LaunchApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class TextScaleFactorProviderTest {
    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule(stopAppKoinFirst = false)

    /**
     * Holds every setting in one MutableStateFlow of a map, keyed by whatever key.r() returns.
     * Each put or remove replaces the whole map. An observer of one key therefore gets a new
     * emission whenever any key changes, not only its own.
     */
    private class MapStore : SettingsStore {
        val values = MutableStateFlow(mapOf<String, Any?>())
        override fun remove(key: String) { values.value = values.value - key }
        // The cast to T is unchecked and erased, so a stored value of another type fails with
        // ClassCastException only where the caller uses it, not here.
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: Pref): T? = values.value[key.r()] as T?
        override fun <T> getOrDefault(key: Pref, defaultValue: T): T = get(key) ?: defaultValue
        // Putting null keeps the key in the map with a null value rather than removing it.
        override fun <T> put(key: Pref, value: T?) { values.value = values.value + (key.r() to value) }
        @Suppress("UNCHECKED_CAST")
        override fun <T> observe(key: Pref): Flow<T?> = values.map { it[key.r()] as T? }
        override fun <T> observeWithDefault(key: Pref, defaultValue: T): Flow<T> = observe<T>(key).map { it ?: defaultValue }
    }

    @Test
    fun chosenSizeIsStoredAndReadBack() {
        val store = MapStore()
        val provider = TextScaleFactorProvider(RuntimeEnvironment.getApplication(), store)
        // The size is stored under its enum name: the first assert expects "XL", and scaling.app
        // must turn that name back into SizeClass.XL.
        provider.applyScaling(SizeClass.XL)
        assertEquals("XL", store.values.value["textScaleFactor"])
        assertEquals(SizeClass.XL, provider.scaling.app)
    }

    /** From the app's start, settings -> "Font size", the slider picks XXL (step 4 of 0..6). */
    @Test
    fun sizeAboveNormalIsPickedThroughTheSlider() {
        val activity = LaunchApp.startAsFirstTimeUser(3000)
        val window = activity.window.decorView
        shadowOf(activity).clickMenuItem(R.id.item_profile)
        LaunchApp.runFor(2000, window)
        // Invokes the entry's semantics click action directly instead of sending a touch. The !!
        // fails the test at once if no clickable "Font size" node is found.
        LaunchApp.composeNode(window, SemanticsActions.OnClick, "Font size")!!.config[SemanticsActions.OnClick].action!!()
        LaunchApp.runFor(2000, window)
        // If no node offers SetProgress, the failure message dumps the whole screen description.
        val slider = checkNotNull(LaunchApp.composeNode(window, SemanticsActions.SetProgress)) { LaunchApp.describe(window).joinToString("\n") }
        // SetProgress returns whether the slider handled the value, so a rejected step fails here
        // rather than at the preference check.
        assertTrue(slider.config[SemanticsActions.SetProgress].action!!(4f))
        LaunchApp.runFor(1000, window)
        // Reads the real "oneapp-preferences" file, so this path goes through the app's own
        // settings store rather than MapStore.
        assertEquals("XXL", activity.getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE).getString("textScaleFactor", null))
    }

    @Test
    fun nothingOrAnUnknownNameStoredMeansM() {
        val store = MapStore()
        val provider = TextScaleFactorProvider(RuntimeEnvironment.getApplication(), store)
        assertEquals(SizeClass.M, provider.scaling.app)
        // Replaces the whole map with a name that matches no SizeClass. Both the empty store and
        // this unknown name must read as M.
        store.values.value = mapOf("textScaleFactor" to "huge")
        assertEquals(SizeClass.M, provider.scaling.app)
    }
}
