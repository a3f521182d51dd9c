/*
 * Runs one search session from a first-time start with the app in touch mode. The toolbar's search
 * item opens the search screen. The local search function taps the field only when it lacks focus,
 * sets the text, fires the keyboard's search action and returns the screen as text. Four searches
 * check two hits, a narrowed result, an empty result, and a blank query that shows the last
 * searches; all three terms must then also appear in the "oneapp-preferences" file. Finally a
 * last-search row and then a result row are tapped with touch events, which must open one article
 * detail page showing the article's text.
 */
package de.schwabo.newsapp.search

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import article.content.ArticleDetailFragmentImpl
import de.schwabo.newsapp.R
import de.schwabo.newsapp.StandInServer
import de.schwabo.newsapp.StopKoinRule
import newsapp.server.LaunchApp
import newsapp.server.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowInstrumentation

/**
 * From the app's start, as a touch user (touch mode, as on a phone), the toolbar's search item,
 * the field and the keyboard's search key find the stand-in's articles; a last search and a result can be tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SearchJobTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    /** A finger's tap (down, up) in the middle of this view. */
    private fun View.tap() = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        val time = SystemClock.uptimeMillis()
        // Down and up use the same time and the view's centre; each event is recycled once it has
        // been dispatched.
        MotionEvent.obtain(time, time, action, width / 2f, height / 2f, 0).also { dispatchTouchEvent(it) }.recycle()
    }

    @Test
    fun searchesFromTheToolbarAsATouchUser() {
        // Set before the activity starts, so the window is in touch mode, as asserted below.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        val activity = LaunchApp.startAsFirstTimeUser(3000)
        val window = activity.window.decorView
        // Robolectric hands the search menu item to the activity as if it were selected, without
        // drawing the toolbar.
        shadowOf(activity).clickMenuItem(R.id.item_search)
        LaunchApp.runFor(2000, window)
        val field = activity.findViewById<EditText>(R.id.searchEditText)!!
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        fun screen() = LaunchApp.describe(window).joinToString("\n")
        fun search(term: String): String {
            // The field is tapped only while it is unfocused, so later searches do not tap it
            // again.
            if (!field.isFocused) field.tap()
            field.setText(term)
            // Runs the field's editor-action handling as the keyboard's search key would.
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            LaunchApp.runFor(3000, window)
            return screen()
        }
        // Returns the first child of the list whose described lines contain the text; first throws
        // if no row matches.
        fun row(text: String) = (0 until list.childCount).map(list::getChildAt).first { LaunchApp.describe(it).any { line -> line.contains(text) } }

        assertTrue(window.isInTouchMode)
        val lighthouse = listOf("Leuchtturm am Hafen wird saniert", "Leuchtturmfest lockt Besucher")
        search("Leuchtturm").let { shown -> lighthouse.forEach { assertTrue("\"$it\" not shown:\n$shown", shown.contains(it)) } }
        search("Radrennen").let { shown ->
            assertTrue(shown, shown.contains("Radrennen führt durch die Stadt"))
            lighthouse.forEach { assertFalse(shown, shown.contains(it)) }
        }
        search("Zeppelin").let { assertTrue(it, it.contains("No results")) }
        // A query of three spaces must not search: the last searches show, and neither the No
        // results text nor the Radrennen hit appears.
        search("   ").let { shown -> assertTrue(shown, shown.contains("Last searches") && !shown.contains("No results") && !shown.contains("Radrennen führt")) }
        // All values in the preferences file are joined into one string, so the terms are found
        // whatever key they are stored under.
        val stored = activity.getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE).all.values.joinToString()
        listOf("Leuchtturm", "Radrennen", "Zeppelin").forEach { assertTrue(stored, stored.contains(it)) }

        // After the blank query the list shows the last searches, so this row reruns the
        // Leuchtturm search.
        row("Leuchtturm").tap()
        LaunchApp.runFor(3000, window)
        lighthouse.forEach { assertTrue(screen(), screen().contains(it)) }
        row(lighthouse[0]).tap()
        LaunchApp.runFor(5000, window)
        // Exactly one article detail fragment may be in the fragment tree after the tap.
        assertEquals(1, activity.supportFragmentManager.all().count { it is ArticleDetailFragmentImpl })
        assertTrue(screen(), screen().contains("Der alte Leuchtturm bekommt ein neues Dach."))
    }
}
