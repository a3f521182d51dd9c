package de.schwabo.newsapp.startup

import de.schwabo.newsapp.startStandInServer
import de.schwabo.newsapp.stopStandIn
import de.schwabo.newsapp.button
import de.fenvatec.oneapp.MainActivity
import de.schwabo.newsapp.StopKoinRule
import newsapp.server.ContentServer
import newsapp.server.LaunchApp
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Issue 17: the app starts from its manifest against the stand-in server and shows the homepage's teasers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp") // tall enough for the homepage's first groups
class AppStartTest {

    companion object {
        private lateinit var server: ContentServer

        @JvmStatic @BeforeClass
        fun startServer() { server = startStandInServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stopStandIn()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    @Test
    fun startsOnTheHomepageWithTheStandInTeasers() {
        // A returning user: onboarding was shown on an earlier start; the consent question is answered now.
        RuntimeEnvironment.getApplication().getSharedPreferences("oneapp-preferences", 0).edit().putBoolean("onBoardingShown", true).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val window = controller.get().window.decorView
        LaunchApp.runFor(3000, window)
        window.button("Accept all")?.performClick()
        LaunchApp.runFor(15000, window)
        val screen = LaunchApp.describe(window).joinToString("\n")
        listOf("Neue Radwege in der Innenstadt", "Theater feiert Premiere", "Heimsieg im Derby").forEach {
            assertTrue("teaser \"$it\" not shown:\n$screen", screen.contains(it))
        }
    }
}
