/*
 * Drives the full app from a first-time start against the StandInServer in a 400×2000 dp window.
 * The helpers share the activity that start() sets: tap presses a view by its label and fails with
 * a dump of the screen, open switches the bottom tab and, optionally, a my-brand tab, and shown
 * renders one fragment's view as text lines. After every step LaunchApp.runFor lets the app work
 * for a fixed time, so each assertion reads the screen after that time.
 */
package de.schwabo.newsapp.saved

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import de.fenvatec.oneapp.MainActivity
import de.schwabo.newsapp.R
import de.schwabo.newsapp.StandInServer
import de.schwabo.newsapp.StopKoinRule
import news.savedarticles.ui.BookmarkedArticlesFragment
import news.savedarticles.ui.ReadArticlesFragment
import newsapp.server.LaunchApp
import newsapp.server.all
import newsapp.server.button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From the app's start: articles saved on the homepage show in my-brand's "Gemerkt" tab,
 * articles opened from their teasers in "Gelesen", each list without its empty text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SavedListsTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    private lateinit var activity: MainActivity
    private val window get() = activity.window.decorView
    private val radwege = "Neue Radwege in der Innenstadt"
    private val schnee = "Schnee erwartet am Wochenende"

    private fun start() {
        // The 3 s start is followed by 5 s more of running before any tap.
        activity = LaunchApp.startAsFirstTimeUser(3000)
        LaunchApp.runFor(5000, window)
    }

    private fun tap(label: String) {
        // tapLabelled returns false when no view matches the label, and the failure message then
        // lists every line that describe() finds on the screen.
        assertTrue("\"$label\" not shown:\n" + LaunchApp.describe(window).joinToString("\n"), LaunchApp.tapLabelled(window, label))
        LaunchApp.runFor(3000, window)
    }

    /** Selects the bottom tab titled [tab] and, when given, my-brand's tab [page]. */
    private fun open(tab: Int, page: String? = null) {
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // Picks the menu item whose title equals the string resource and selects it by its id;
        // first throws if no title matches.
        tabs.selectedItemId = (0 until tabs.menu.size()).map { tabs.menu.getItem(it) }.first { it.title == activity.getString(tab) }.itemId
        LaunchApp.runFor(3000, window)
        // If page is null, or no my-brand TabLayout is found, the elvis returns after only the
        // bottom tab has been switched.
        val pages = page?.let { activity.findViewById<TabLayout>(R.id.myBrandTabLayout) } ?: return
        (0 until pages.tabCount).map { pages.getTabAt(it)!! }.first { it.text == page }.view.performClick()
        LaunchApp.runFor(3000, window)
    }

    /** What the page [type] shows. */
    private fun shown(type: Class<out Fragment>) =
        LaunchApp.describe(activity.supportFragmentManager.all().first { type.isInstance(it) }.requireView()).joinToString("\n")

    @Test
    fun savedArticlesShowWithoutTheEmptyText() {
        start()
        tap("Save article")
        // The label is tapped twice, and both articles are then expected in Gemerkt, so the two
        // taps have to save two different articles.
        tap("Save article")
        open(R.string.config_tab_my_brand, "Gemerkt")
        val saved = shown(BookmarkedArticlesFragment::class.java)
        assertTrue(saved, saved.contains(schnee) && saved.contains(radwege))
        // Both articles are present, so the empty-list text must be gone.
        assertFalse(saved, saved.contains("No saved articles yet"))
    }

    @Test
    fun openedArticlesShowInGelesenAndLeaveBrandPlusAndMyNews() {
        start()
        // Each title is tapped to open its article, then back returns to the homepage; Radwege is
        // read first and Schnee second.
        listOf(radwege, schnee).forEach {
            tap(it)
            activity.onBackPressedDispatcher.onBackPressed()
            LaunchApp.runFor(2000, window)
        }
        // Brand plus and my news are asked without the two read articles.
        open(R.string.config_tab_my_brand, "Meine Nachrichten")
        // The server records, for each page, the read ids its requests carried; both reads must
        // have reached the my-brand request.
        assertEquals(setOf("a2", "a1"), standIn.server.readIdsReceived["myBrand"])
        open(R.string.config_tab_brand_plus)
        assertEquals(setOf("a2", "a1"), standIn.server.readIdsReceived["brandPlus"])
        val plus = LaunchApp.describe(window).joinToString("\n")
        // Brand plus is asked to leave out the read ids, so the opened Radwege article must not be
        // listed there.
        assertFalse(plus, plus.contains(radwege))

        open(R.string.config_tab_my_brand, "Gelesen")
        var read = shown(ReadArticlesFragment::class.java)
        // Schnee, read last, must come before Radwege. A missing title fails the range check: for
        // Schnee indexOf gives -1, and for Radwege the range becomes 0 until -1, which is empty.
        assertTrue(read, read.indexOf(schnee) in 0 until read.indexOf(radwege) && read.contains("Delete all"))
        assertFalse(read, read.contains("No read articles yet"))

        // The dialog's Cancel keeps the list; Delete empties it.
        listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE).forEach { choice ->
            activity.supportFragmentManager.all().first { it is ReadArticlesFragment }.requireView().button("Delete all")!!.performClick()
            LaunchApp.runFor(1000, window)
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(choice).performClick()
            LaunchApp.runFor(2000, window)
            read = shown(ReadArticlesFragment::class.java)
            // Comparing the boolean with the choice checks both passes with one assert: after
            // Cancel both titles must remain, and after Delete at least one must be gone.
            assertEquals(read, choice == DialogInterface.BUTTON_NEGATIVE, read.contains(radwege) && read.contains(schnee))
        }
        // After the last pass, Delete, the list's empty text must show.
        assertTrue(read, read.contains("No read articles yet"))
    }
}
