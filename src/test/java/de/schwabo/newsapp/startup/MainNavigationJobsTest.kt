package de.schwabo.newsapp.startup

import de.schwabo.newsapp.StandInServer
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.onboarding2.OnBoardingFragmentImpl
import app.webview.ArticleViewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.fenvatec.oneapp.oneapp.mybrand.ui.MyBrandFragmentImpl
import feed.ui.TopicFeedFragment
import de.schwabo.newsapp.R
import de.schwabo.newsapp.StopKoinRule
import newsapp.server.LaunchApp
import newsapp.server.all
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import settings.ui.SettingsScreenFragment

/**
 * Jobs from the app's start through the main navigation: 21 and 20 (the profile item opens the settings
 * hub, whose legal-notice entry opens the config's `settings.legal` page in the nav graph's abstract
 * web_view_fragment, which the activity's Koin fragment factory creates), 4 (the hub's "Onboarding" entry), 10 (the
 * my-brand tab's pages) and the tabs' Back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class MainNavigationJobsTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    /**
     * Searches each Compose root under this view in the merged semantics tree for the first node
     * that has an OnClick action and a text entry exactly equal to label. Merging lets a clickable
     * row match the text of its children. Partial matches do not count, and null means no root had
     * such a node.
     */
    private fun View.clickableNode(label: String): SemanticsNode? = LaunchApp.composeRoots(this).firstNotNullOfOrNull { root ->
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label }
        }
    }

    @Test
    fun settingsHubWebViewAndMyBrandTabFromTheStart() {
        val activity = LaunchApp.startAsFirstTimeUser(3000)

        shadowOf(activity).clickMenuItem(R.id.item_profile)
        LaunchApp.runFor(2000)
        val screen = LaunchApp.describe(activity.window.decorView).joinToString("\n")
        // On failure the message lists the fragments and the full screen text.
        assertTrue("${activity.supportFragmentManager.all()}\n$screen", activity.supportFragmentManager.all().any { it is SettingsScreenFragment })
        listOf("Font size", "Help", "Legal notice").forEach { assertTrue("entry \"$it\" not shown:\n$screen", screen.contains(it)) }

        // From the settings: "Onboarding" opens the pager in the tab, and its arrow returns to the settings.
        activity.window.decorView.clickableNode("Onboarding")!!.config[SemanticsActions.OnClick].action!!.invoke()
        LaunchApp.runFor(2000)
        // single() fails if the pager is missing or present more than once. tapTopmostClickable
        // must report a tap on the pager's view for the step to pass.
        assertTrue(LaunchApp.tapTopmostClickable(activity.supportFragmentManager.all().filterIsInstance<OnBoardingFragmentImpl>().single().requireView()))
        LaunchApp.runFor(2000)
        // Returning means the pager fragment is gone and the settings fragment is resumed again,
        // not just still attached.
        assertTrue("${activity.supportFragmentManager.all()}", activity.supportFragmentManager.all().none { it is OnBoardingFragmentImpl } &&
            activity.supportFragmentManager.all().any { it is SettingsScreenFragment && it.isResumed })

        // Looked up again after the onboarding round trip, because the settings composition may
        // have been rebuilt.
        val legal = activity.window.decorView.clickableNode("Legal notice")
        assertNotNull(screen, legal)
        legal!!.config[SemanticsActions.OnClick].action!!.invoke()
        LaunchApp.runFor(2000)

        val web = activity.supportFragmentManager.all().filterIsInstance<ArticleViewFragment>().single()
        assertEquals("${standIn.server.baseUrl}/web/legal", shadowOf(web.requireView().findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // The tab is found by its title from the string resource rather than by position. Setting
        // selectedItemId switches tabs as a tap would.
        tabs.selectedItemId = (0 until tabs.menu.size()).map { tabs.menu.getItem(it) }
            .first { it.title == activity.getString(R.string.config_tab_my_brand) }.itemId
        LaunchApp.runFor(3000)
        val fragments = activity.supportFragmentManager.all()
        val myBrand = LaunchApp.describe(activity.window.decorView).joinToString("\n")
        assertTrue("$fragments\n$myBrand", fragments.any { it is MyBrandFragmentImpl })
        listOf("Meine Nachrichten", "Gemerkt", "Gelesen").forEach { assertTrue("tab \"$it\" not shown:\n$myBrand", myBrand.contains(it)) }
        // The my-brand pages must also have created a topic feed fragment.
        assertTrue("$fragments", fragments.any { it is TopicFeedFragment })

        // Back from the tab attaches the Home tab's host alone.
        activity.onBackPressed()
        LaunchApp.runFor(2000)
        // Collects tags only from NavHostFragments, and mapNotNull drops untagged hosts. After
        // Back, exactly one tagged host, the Home tab's, may remain.
        assertEquals(listOf("bottomNavigation#0"), activity.supportFragmentManager.all().filterIsInstance<NavHostFragment>().mapNotNull { it.tag })
    }
}
