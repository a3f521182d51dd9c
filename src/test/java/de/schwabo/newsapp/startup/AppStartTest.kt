package de.schwabo.newsapp.startup

import de.fenvatec.oneapp.MainActivity
import de.schwabo.newsapp.StopKoinRule
import newsapp.server.ContentServer
import newsapp.server.LaunchApp
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 17: the app starts from its manifest against the stand-in server and shows the homepage's teasers. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the instrumented packages differ from the other tests'): the app reads
// newsapp.baseUrl once per sandbox, so an earlier test's start must not have fixed it already.
@Config(instrumentedPackages = ["de.schwabo.newsapp.startup"])
class AppStartTest {

    companion object {
        private lateinit var server: ContentServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = ContentServer().start()
            System.setProperty("newsapp.baseUrl", server.baseUrl)
        }

        @JvmStatic @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("newsapp.baseUrl")
        }
    }

    @get:Rule val koin = StopKoinRule()

    @Ignore("Waits on OneApplication in the build and in the manifest (android:name); see issue 17")
    @Test
    fun startsOnTheHomepageWithTheStandInTeasers() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        LaunchApp.runFor(6000)
        val screen = LaunchApp.describe(controller.get().window.decorView).joinToString("\n")
        listOf("Neue Radwege in der Innenstadt", "Theater feiert Premiere", "Heimsieg im Derby").forEach {
            assertTrue("teaser \"$it\" not shown:\n$screen", screen.contains(it))
        }
    }
}
