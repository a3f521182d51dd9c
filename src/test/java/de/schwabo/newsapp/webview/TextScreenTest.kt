/*
 * Builds a minimal Koin graph from UiModule and an HttpClient proxy whose every method returns
 * null. It hosts a bare FragmentActivity and asks NavigationFragmentFactory for the fragment of
 * the Search action. The fragment is added synchronously and the main looper is drained. The test
 * then expects a TextFragment whose text view contains "Autobranche".
 */
package de.schwabo.newsapp.webview

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.di.UiModule
import app.intent.Search
import app.navigation.NavigationFragmentFactory
import app.mainnav.TextFragment
import de.schwabo.newsapp.R
import navigation.HttpClient
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** An action without a screen of its own opens the sample text screen. */
@RunWith(RobolectricTestRunner::class)
class TextScreenTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    @Test
    fun fallbackShowsTheSampleText() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(UiModule, module {
                // A method of HttpClient that returns a primitive would throw on unboxing this
                // null.
                single { Proxy.newProxyInstance(HttpClient::class.java.classLoader, arrayOf(HttpClient::class.java)) { _, _, _ -> null } as HttpClient }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager
        // The navigation factory is given the manager's own fragment factory and the activity's
        // class loader.
        val fragment = NavigationFragmentFactory(manager.fragmentFactory, activity.classLoader).createFragment(Search)
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs work the fragment posted to the main looper before its view is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fragment is TextFragment)
        val text = fragment.requireView().findViewById<TextView>(R.id.text)!!.text.toString()
        assertTrue(text, text.contains("Autobranche"))
    }
}
