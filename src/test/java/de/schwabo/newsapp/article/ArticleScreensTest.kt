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
import android.view.View
import android.view.ViewGroup
import de.fenvatec.oneapp.pay.impl.ui.view.OfferPageWebViewImpl
import newsapp.server.LaunchApp
import newsapp.server.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The article (to_article), the byline's author link (to_author) and a premium article's offer block in the started app, fed by the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ArticleScreensTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    /**
     * Depth-first search over fragments and their child managers for the first NavHostFragment
     * whose graph has the to_article action. A host without that action is searched further
     * through its own children. Returns null when nothing matches.
     */
    private fun FragmentManager.tabsHost(): NavHostFragment? = fragments.firstNotNullOfOrNull {
        (it as? NavHostFragment)?.takeIf { host -> host.navController.graph.getAction(R.id.to_article) != null } ?: it.childFragmentManager.tabsHost()
    }

    /**
     * Set by open, so they are only valid after it has run.
     */
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    /** Starts the app (consent accepted, onboarding skipped), navigates in the tab's nav_tabs graph, returns the screen's texts. */
    private fun open(directions: NavDirections, screen: Class<*>): String {
        activity = LaunchApp.startAsFirstTimeUser(3000)
        // If no host is found, the failure message lists the view descriptions, showing what the
        // screen had instead.
        host = checkNotNull(activity.supportFragmentManager.tabsHost()) { LaunchApp.describe(activity.window.decorView).joinToString("\n") }
        host.navController.navigate(directions)
        LaunchApp.runFor(8000, activity.window.decorView)
        // The host's primary navigation fragment is the destination now on screen. isInstance also
        // accepts subclasses of the given class.
        assertTrue(screen.isInstance(host.childFragmentManager.primaryNavigationFragment))
        // Each described view becomes one line, and callers search this text with contains.
        return LaunchApp.describe(activity.window.decorView).joinToString("\n")
    }

    @Test
    fun articleShowsHeadlineAndParagraphs() {
        val screen = open(ToArticle("a1"), ArticleDetailFragmentImpl::class.java)
        listOf("Neue Radwege in der Innenstadt", "Die Stadt baut drei neue Radwege.", "Der Bau beginnt im Frühjahr.").forEach {
            assertTrue("\"$it\" not shown:\n$screen", screen.contains(it))
        }
    }

    /** The byline's author link opens the author page, titled with the author's name, with the author's articles. */
    @Test
    fun bylineOpensTheAuthorPage() {
        open(ToArticle("35-article-byline"), ArticleDetailFragmentImpl::class.java)
        val window = activity.window.decorView
        // assertTrue fails if the byline text cannot be found to tap.
        assertTrue(LaunchApp.tapFirstLetter(window, "Von Erika Sommer"))
        LaunchApp.runFor(6000, window)
        // After the tap and the wait, the author screen is the tab host's current destination.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is AuthorScreenFragment)
        val screen = LaunchApp.describe(window).joinToString("\n")
        listOf("\"Erika Sommer\"", "Stadtbibliothek verlängert Öffnungszeiten", "Heimsieg im Derby").forEach {
            assertTrue("$it not shown:\n$screen", screen.contains(it))
        }
    }

    /**
     * Depth-first search of the view tree for the first OfferPageWebViewImpl. Returns null if
     * there is none.
     */
    private fun View.offerView(): OfferPageWebViewImpl? = this as? OfferPageWebViewImpl
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).offerView() } }

    @Test
    fun premiumArticleFromItsTeaserShowsTheOfferBlock() {
        // No open helper here: the article is reached from its teaser on the start screen.
        val activity = LaunchApp.startAsFirstTimeUser(3000)
        val window = activity.window.decorView
        assertTrue(LaunchApp.describe(window).joinToString("\n"), LaunchApp.tapText(window, "Plus: So plant die Stadt den neuen Bahnhof"))
        LaunchApp.runFor(8000, window)
        val screen = LaunchApp.describe(window).joinToString("\n")
        // The article screen is somewhere in the fragment tree, its title shows, and a sentence
        // from its paid text does not, so the text is cut.
        assertTrue(screen, activity.supportFragmentManager.all().any { it is ArticleDetailFragmentImpl } && screen.contains("Plus: So plant") && !screen.contains("Der neue Bahnhof soll"))
        val view = checkNotNull(window.offerView()) { screen }
        val offer = shadowOf(view)
        assertEquals("${standIn.server.baseUrl}/offer/25-premium", offer.lastLoadedUrl)
        // The offer page's part (the host's web engine runs no script here): loaded, it asks for and sends products, then buys.
        view.webViewClient.onPageFinished(view, offer.lastLoadedUrl)
        // Finishing the page makes the view evaluate a call to callAppProductIds, asking the page
        // for its product ids.
        assertTrue(offer.lastEvaluatedJavascript, offer.lastEvaluatedJavascript.startsWith("callAppProductIds("))
        // The object registered under the name "Android" is what the page's script would call.
        val bridge = offer.getJavascriptInterface("Android") as OfferPageWebViewImpl.WebAppInterface
        bridge.productIds(arrayOf("plus_monthly"))
        // Billing's answer (unpaid, no products) comes after its connection wait.
        repeat(30) { if (!offer.lastEvaluatedJavascript.startsWith("initOfferPage(")) LaunchApp.runFor(1000, window) }
        // The page is initialised with an empty products list.
        assertTrue(offer.lastEvaluatedJavascript, offer.lastEvaluatedJavascript.startsWith("initOfferPage(") && offer.lastEvaluatedJavascript.contains("\"products\":[]"))
        // The buy request names the same product, and the expected result is the app's buy error
        // toast.
        bridge.nativeBuy("""{"product":{"productId":"plus_monthly","price":9.99,"currencyCode":"EUR"}}""")
        assertEquals(activity.getString(R.string.buy_error_message), ShadowToast.getTextOfLatestToast())
    }
}
