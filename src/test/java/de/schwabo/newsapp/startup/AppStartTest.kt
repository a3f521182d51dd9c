package de.schwabo.newsapp.startup

import de.schwabo.newsapp.StandInServer
import de.schwabo.newsapp.StopKoinRule
import newsapp.server.LaunchApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app starts from its manifest against the stand-in server and shows the homepage's teasers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp") // tall enough for the homepage's first groups
class AppStartTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    @Test
    fun startsOnTheHomepageWithTheStandInTeasers() {
        // A first start, as the README command runs it: the user accepts the consent and skips the onboarding.
        val window = LaunchApp.startAsFirstTimeUser(5000).window.decorView
        LaunchApp.runFor(10000, window)
        val screen = LaunchApp.describe(window).joinToString("\n")
        listOf("Neue Radwege in der Innenstadt", "Theater feiert Premiere", "Heimsieg im Derby").forEach {
            assertTrue("teaser \"$it\" not shown:\n$screen", screen.contains(it))
        }
        // The activity's bar is hidden on the main screen, which shows its own (one app bar).
        assertEquals(screen, 1, screen.lines().count { it.contains("#toolbar_wrapper") })
    }
}
