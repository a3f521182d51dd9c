/*
 * Robolectric tests for the in-app web screen and for sharing. The first starts Koin with the app
 * module plus a navigation proxy and a fixed settings repository, then installs
 * KoinFragmentFactory on a bare FragmentActivity. It creates the screen under the abstract
 * WebViewFragment name, attaches it, drains the main looper, and checks the concrete class and the
 * URL the WebView loaded. The second needs no container: it checks that the chooser wraps a
 * plain-text send carrying the link.
 */
package de.schwabo.newsapp.webview

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.di6.AppModule
import app.display.SettingsRepository
import app.share.ShareIntentFactory
import app.webview.ArticleViewFragment
import de.fenvatec.oneapp.oneapp.webview.ui.WebViewFragment
import de.schwabo.newsapp.R
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import navigation.HttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webview.navargs.ToWebView
import java.lang.reflect.Proxy

/** The in-app web view opened as the nav graph names it, and the share chooser. */
@RunWith(RobolectricTestRunner::class)
class WebViewJobsTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    /** The app's navigation service: it routes no link here. */
    private val navigation = Proxy.newProxyInstance(HttpClient::class.java.classLoader, arrayOf(HttpClient::class.java)) { _, method, _ ->
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    } as HttpClient

    @Test
    fun webViewFragmentLoadsTheGivenUrl() {
        // The real AppModule comes first, then a module with the navigation proxy and a
        // SettingsRepository. Its theme flow never emits, its boolean flow emits false once, and
        // save does nothing, so the screen's settings reads settle at once without storage.
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(AppModule.appModule, module {
                single { navigation }
                single<SettingsRepository> {
                    object : SettingsRepository {
                        override fun observeTheme() = emptyFlow<app.settings.ThemeChoice?>()
                        override fun observeBoolean() = flowOf(false)
                        override fun save(theme: app.settings.ThemeChoice) {}
                    }
                }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager
        // Set before instantiate so the factory used below is Koin's, which asks the container for
        // the named class and may therefore hand back a subclass.
        manager.fragmentFactory = KoinFragmentFactory()
        // The nav graph's web_view_fragment names the abstract WebViewFragment; Koin answers with the app's screen.
        val fragment = manager.fragmentFactory.instantiate(activity.classLoader, WebViewFragment::class.java.name)
        // The bundle is built from the URL, the title and two further values; it must be in place
        // before the transaction, because the fragment reads its arguments once it is created.
        fragment.arguments = ToWebView("https://example.org/impressum", "Impressum", null, true).arguments
        // commitNow runs the transaction synchronously so the view exists right away; idling the
        // main looper then runs anything the fragment posted, such as a deferred load.
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fragment is ArticleViewFragment)
        val webView = fragment.requireView().findViewById<WebView>(R.id.webview)
        // Robolectric's shadow WebView records loadUrl calls instead of fetching, so lastLoadedUrl
        // shows what the fragment asked for without network access.
        assertEquals("https://example.org/impressum", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun shareBuildsAChooserForTheLink() {
        // The asserts below expect EXTRA_TEXT to equal the third argument exactly, not the second,
        // which also contains the link; the !! makes a null result fail here.
        val chooser = ShareIntentFactory(ApplicationProvider.getApplicationContext())
            .createIntent("Titel", "Lesen Sie: https://example.org/a/1", "https://example.org/a/1", null)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // A chooser carries the real send intent in EXTRA_INTENT; the untyped getParcelableExtra
        // is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("https://example.org/a/1", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
