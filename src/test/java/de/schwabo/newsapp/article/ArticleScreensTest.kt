package de.schwabo.newsapp.article

import de.schwabo.newsapp.StandInServer
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import app.navigation.args2.ToArticle
import article.content.ArticleDetailFragmentImpl
import de.fenvatec.oneapp.oneapp.author.ui.AuthorScreenFragment
import de.fenvatec.oneapp.MainActivity
import de.schwabo.newsapp.R
import de.schwabo.newsapp.StopKoinRule
import newsapp.server.LaunchApp
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 13 and 19: to_article and the byline's author link (to_author) open the real screens of the started app, fed by the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ArticleScreensTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    private fun FragmentManager.tabsHost(): NavHostFragment? = fragments.firstNotNullOfOrNull {
        (it as? NavHostFragment)?.takeIf { host -> host.navController.graph.getAction(R.id.to_article) != null } ?: it.childFragmentManager.tabsHost()
    }

    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    /** Starts the app (consent accepted, onboarding skipped), navigates in the tab's nav_tabs graph, returns the screen's texts. */
    private fun open(directions: NavDirections, screen: Class<*>): String {
        activity = LaunchApp.startAsFirstTimeUser(3000)
        host = checkNotNull(activity.supportFragmentManager.tabsHost()) { LaunchApp.describe(activity.window.decorView).joinToString("\n") }
        host.navController.navigate(directions)
        LaunchApp.runFor(8000, activity.window.decorView)
        assertTrue(screen.isInstance(host.childFragmentManager.primaryNavigationFragment))
        return LaunchApp.describe(activity.window.decorView).joinToString("\n")
    }

    @Test
    fun articleShowsHeadlineAndParagraphs() {
        val screen = open(ToArticle("a1"), ArticleDetailFragmentImpl::class.java)
        listOf("Neue Radwege in der Innenstadt", "Die Stadt baut drei neue Radwege.", "Der Bau beginnt im Frühjahr.").forEach {
            assertTrue("\"$it\" not shown:\n$screen", screen.contains(it))
        }
    }

    /** Issue 35: the byline's author link opens the author page, titled with the author's name, with the author's articles. */
    @Test
    fun bylineOpensTheAuthorPage() {
        open(ToArticle("35-article-byline"), ArticleDetailFragmentImpl::class.java)
        val window = activity.window.decorView
        assertTrue(LaunchApp.tapText(window, "Von Erika Sommer"))
        LaunchApp.runFor(6000, window)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is AuthorScreenFragment)
        val screen = LaunchApp.describe(window).joinToString("\n")
        listOf("\"Erika Sommer\"", "Stadtbibliothek verlängert Öffnungszeiten", "Heimsieg im Derby").forEach {
            assertTrue("$it not shown:\n$screen", screen.contains(it))
        }
    }
}
