package de.schwabo.newsapp.settings

import app.display.SettingsStore
import app.display.TextScaleFactorProvider
import app.scaling.SizeClass
import app.settings.Pref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextScaleFactorProviderTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    private class MapStore : SettingsStore {
        val values = MutableStateFlow(mapOf<String, Any?>())
        override fun remove(key: String) { values.value = values.value - key }
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: Pref): T? = values.value[key.r()] as T?
        override fun <T> getOrDefault(key: Pref, defaultValue: T): T = get(key) ?: defaultValue
        override fun <T> put(key: Pref, value: T?) { values.value = values.value + (key.r() to value) }
        @Suppress("UNCHECKED_CAST")
        override fun <T> observe(key: Pref): Flow<T?> = values.map { it[key.r()] as T? }
        override fun <T> observeWithDefault(key: Pref, defaultValue: T): Flow<T> = observe<T>(key).map { it ?: defaultValue }
    }

    @Test
    fun chosenSizeIsStoredAndReadBack() {
        val store = MapStore()
        val provider = TextScaleFactorProvider(RuntimeEnvironment.getApplication(), store)
        provider.applyScaling(SizeClass.XL)
        assertEquals("XL", store.values.value["textScaleFactor"])
        assertEquals(SizeClass.XL, provider.scaling.app)
    }

    @Test
    fun nothingOrAnUnknownNameStoredMeansM() {
        val store = MapStore()
        val provider = TextScaleFactorProvider(RuntimeEnvironment.getApplication(), store)
        assertEquals(SizeClass.M, provider.scaling.app)
        store.values.value = mapOf("textScaleFactor" to "huge")
        assertEquals(SizeClass.M, provider.scaling.app)
    }
}
