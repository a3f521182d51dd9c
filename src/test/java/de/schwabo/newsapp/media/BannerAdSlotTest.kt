package de.schwabo.newsapp.media

import consent2.ConsentManager
import de.schwabo.newsapp.StandInServer
import de.schwabo.newsapp.StopKoinRule
import newsapp.server.LaunchApp
import newsapp.server.button
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the app's start: after "Accept all" the homepage's bannerAd block (the stand-in's last) and an article's
 * show the ads stand-in's placeholder under the "ADVERTISEMENT" label; after "Reject all" the article shows no ad view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough for the whole homepage
class BannerAdSlotTest {
    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    @Test
    fun adsShowAfterConsentAndNoneAfterRejectAll() {
        val activity = LaunchApp.startAsFirstTimeUser(3000)
        val window = activity.window.decorView
        fun screen() = LaunchApp.runFor(3000, window).let { LaunchApp.describe(window).joinToString("\n") }
        fun openArticle() = assertTrue(LaunchApp.tapText(window, "Heimsieg im Derby")).let { screen() }
        val home = screen()
        assertTrue(home, home.contains("[text] ADVERTISEMENT") && home.contains("\"Ad local/home-banner\""))
        val article = openArticle()
        assertTrue(article, article.contains("\"Ad local/banner\""))

        GlobalContext.get().get<ConsentManager>().reset() // settings' "Privacy settings"
        screen()
        window.button("Reject all")!!.performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        screen()
        val rejected = openArticle()
        assertTrue(rejected, rejected.contains("Die Mannschaft gewinnt zwei zu eins."))
        assertFalse(rejected, rejected.contains("\"Ad local/banner\""))
    }
}
