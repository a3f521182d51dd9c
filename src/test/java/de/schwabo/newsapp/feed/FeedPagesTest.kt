package de.schwabo.newsapp.feed

import de.schwabo.newsapp.StandInServer
import android.view.View
import androidx.fragment.app.Fragment
import app.account.repository.ItemRepository
import app.feed.presentation.BaseFeedViewModel
import app.feed.presentation.DepartmentPageViewModel
import app.feed.presentation.FeedViewModel
import app.feed.presentation.TopicPageViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.schwabo.newsapp.StopKoinRule
import feed.ui.BrandPlusFeedFragment
import feed.ui.FeedItem
import feed.ui.FeedPageHost
import feed.ui.NewsTickerScreenFragment
import feed.ui.TopicFeedFragment
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import newsapp.server.LaunchApp
import newsapp.server.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files

/** The news ticker, topic, department, brand-plus and my-brand pages show the stand-in server's teasers. */
@RunWith(RobolectricTestRunner::class)
class FeedPagesTest {

    companion object {
        /** A copy of the stand-in's data, read by the server on each request: a test may add a page. */
        private val data = Files.createTempDirectory("stand-in").toFile()
            .also { File("stubs/server/data").copyRecursively(it); System.setProperty("newsapp.server.data", it.path) }
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    private fun headlines(viewModel: BaseFeedViewModel<*>): List<String> {
        LaunchApp.runFor(3000)
        return viewModel.newsListItems.replayCache.single().filterIsInstance<FeedItem.TeaserItem>().mapNotNull { it.teaser.headline }
    }

    private lateinit var window: View

    /** Starts the app (consent accepted, onboarding skipped); gives a function that opens a tab by its title and gives the feed fragment shown. */
    private fun startApp(): (String) -> Fragment? {
        val activity = LaunchApp.startAsFirstTimeUser(3000).also { window = it.window.decorView }
        val nav = activity.supportFragmentManager.all().firstNotNullOf { it.view?.findViewById<BottomNavigationView>(de.schwabo.newsapp.R.id.bottom_navigation) }
        return { title ->
            nav.selectedItemId = (0 until nav.menu.size()).map { nav.menu.getItem(it) }.first { it.title == title }.itemId
            LaunchApp.runFor(1500)
            activity.supportFragmentManager.all().firstOrNull { it is FeedPageHost && it.isResumed }
        }
    }

    // One start for the three tabs: the app starts once per test run (a second MainActivity finds the first Koin's scope closed).
    @Test
    fun tabsShowTheirTeasers() {
        val openTab = startApp()
        // News ticker
        assertEquals(listOf("Schnee erwartet am Wochenende", "Neue Radwege in der Innenstadt", "Heimsieg im Derby", "Theater feiert Premiere"),
            headlines((openTab("Live") as NewsTickerScreenFragment).viewModel))
        // Brand plus
        assertEquals(listOf("Was der neue Haushalt für die Stadt bedeutet", "Neue Radwege in der Innenstadt", "Trainer verlängert Vertrag"),
            headlines((openTab("Plus") as BrandPlusFeedFragment).viewModel))
        // My brand, its "my news" page
        assertEquals(listOf("Neue Radwege in der Innenstadt", "Schnee erwartet am Wochenende", "Heimsieg im Derby", "Die Woche im Sport zum Hören", "Radrennen führt durch die Stadt"),
            headlines((openTab("My area") as TopicFeedFragment).viewModel))
    }

    /** A content-menu page the stand-in lacks (404) shows the error content; a pull loads it again, shown once the stand-in has it. */
    @Test @Config(qualifiers = "w400dp-h2000dp")
    fun failedPageShowsTheErrorAndReloadsOnPull() {
        startApp()("Sections")
        LaunchApp.runFor(1500, window)
        assertTrue(LaunchApp.tapFirstLetter(window, "Archiv"))
        LaunchApp.runFor(3000, window)
        val failed = LaunchApp.describe(window).joinToString("\n")
        assertTrue(failed, failed.contains("[text] Connection error"))
        val json = Moshi.Builder().build().adapter(Map::class.java)
        val pages = json.fromJson(File(data, "pages.json").readText())!!
        File(data, "pages.json").writeText(json.toJson(pages + ("38-dep-archive" to pages["dep-local"])))
        LaunchApp.pullDown(window)
        LaunchApp.runFor(3000, window)
        val screen = LaunchApp.describe(window).joinToString("\n")
        assertTrue(screen, screen.contains("Was der neue Haushalt für die Stadt bedeutet") && !screen.contains("Connection error"))
    }

    @Test
    fun topicPageShowsItsTeasers() {
        val viewModel = GlobalContext.get().get<TopicPageViewModel> { parametersOf("topic-traffic") }
        assertEquals(listOf("Neue Radwege in der Innenstadt", "Radrennen führt durch die Stadt"), headlines(viewModel))
    }

    @Test
    fun departmentPageShowsItsTeasers() {
        val viewModel = GlobalContext.get().get<DepartmentPageViewModel> { parametersOf("dep-local") }
        assertEquals(listOf("Neue Radwege in der Innenstadt", "Schnee erwartet am Wochenende", "Theater feiert Premiere", "Was der neue Haushalt für die Stadt bedeutet"), headlines(viewModel))
    }

    /** Brand plus sends the ids of the articles read, and the server leaves those out. */
    @Test
    fun brandPlusLeavesOutReadArticles() {
        val koin = GlobalContext.get()
        val first = koin.get<FeedViewModel>()
        LaunchApp.runFor(3000)
        val read = first.newsListItems.replayCache.single().filterIsInstance<FeedItem.TeaserItem>().first { it.teaser.headline == "Neue Radwege in der Innenstadt" }.teaser
        runBlocking { koin.get<ItemRepository>().delete(read) }
        assertEquals(listOf("Was der neue Haushalt für die Stadt bedeutet", "Trainer verlängert Vertrag"), headlines(koin.get<FeedViewModel>()))
    }
}
