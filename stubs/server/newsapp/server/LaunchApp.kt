// The host's part of starting the app, for a person to watch (README "Start the app"): starts the
// stand-in server, points the app at it, lets Robolectric create the Application from the manifest
// and launch MainActivity, runs the main looper and prints what the screen shows: the view tree and
// the Compose texts. On a first start it then taps as a person would on a device: "Accept all" on the
// consent question and the onboarding's skip arrow (the top bar's one button), printing each screen;
// it sets no flag of the app. Run: mvn -B -ntp test-compile surefire:test@app-start-tests -Dtest=LaunchApp
package newsapp.server

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.onboarding2.OnBoardingFragmentImpl
import de.fenvatec.oneapp.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp") // a tall screen, so that the homepage's first groups show
class LaunchApp {

    companion object {
        private lateinit var server: ContentServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = ContentServer().start()
            System.setProperty("newsapp.baseUrl", server.baseUrl)
            println("stand-in server: ${server.baseUrl}")
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()

        /**
         * Lets the main looper and the app's background work run for about [millis]. After each
         * step the Compose views of [window] measure and lay out their changed content, the part
         * of a device's frame that Compose does when drawn (Robolectric draws nothing).
         */
        fun runFor(millis: Long, window: View? = null) {
            repeat((millis / 300).toInt()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                window?.let(::layOutCompose)
                Thread.sleep(100)
            }
        }

        @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
        private fun layOutCompose(view: View) = composeRoots(view).forEach { it.measureAndLayoutForTest() }

        /** The Compose roots in [view]'s tree, parents before children. */
        fun composeRoots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } }.orEmpty()

        /** The view tree and the Compose texts below [view], one line each. */
        fun describe(view: View, depth: Int = 0, out: MutableList<String> = ArrayList()): List<String> {
            if (view.visibility != View.VISIBLE) return out
            val pad = "  ".repeat(depth)
            val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
            val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
            out += "$pad${view.javaClass.simpleName}$id$text"
            if (view is ViewRootForTest) {
                view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += "$pad  [text] $it" }
                    node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "$pad  [description] $it" }
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
            return out
        }

        /**
         * A finger's tap (down, up) on the topmost clickable Compose node below [view]: the onboarding's
         * top bar holds its one button, the arrow that ends it. False when nothing there is clickable.
         */
        fun tapTopmostClickable(view: View): Boolean {
            val root = composeRoots(view).firstOrNull() ?: return false
            val node = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .filter { SemanticsActions.OnClick in it.config }.minByOrNull { it.boundsInWindow.top } ?: return false
            tapAt(view, node.boundsInWindow.center)
            return true
        }

        /** A finger's tap on the first clickable Compose node below [view] showing [label] (text or description). */
        fun tapLabelled(view: View, label: String): Boolean {
            val node = composeRoots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.firstOrNull {
                SemanticsActions.OnClick in it.config && label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } +
                    it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            } ?: return false
            tapAt(view, node.boundsInWindow.center)
            return true
        }

        /**
         * A tap on the first clickable Compose node below the one showing [text] (e.g. a podcast block's play
         * icon under its title), the screen's list scrolled down first (as a swipe does) until that node shows.
         */
        fun tapClickableBelow(window: View, text: String): Boolean {
            repeat(30) {
                val nodes = composeRoots(window).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                val list = nodes.first { SemanticsActions.ScrollBy in it.config }
                val label = nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
                val node = label?.let { l -> nodes.filter { SemanticsActions.OnClick in it.config && it.boundsInWindow.top >= l.boundsInWindow.bottom }.minByOrNull { it.boundsInWindow.top } }
                if (node != null && node.boundsInWindow.bottom <= list.boundsInWindow.bottom) { tapAt(window, node.boundsInWindow.center); return true }
                list.config[SemanticsActions.ScrollBy].action?.invoke(0f, 300f)
                runFor(600, window)
            }
            return false
        }

        /** A finger's tap on the first letter's left edge of the Compose text [text] below [view]. False when it doesn't show. */
        fun tapFirstLetter(view: View, text: String): Boolean {
            val node = composeRoots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
                .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } ?: return false
            val layout = ArrayList<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action?.invoke(it) }.first()
            tapAt(view, node.boundsInWindow.topLeft + layout.getBoundingBox(0).centerLeft + Offset(1f, 0f))
            return true
        }

        /** A finger pulled down from the upper part of [view]'s window (pull to refresh). */
        fun pullDown(view: View) = touch(view, (0..12).map { Offset(view.rootView.width / 2f, view.rootView.height / 4f + it * 50f) })

        private fun tapAt(view: View, at: Offset) = touch(view, listOf(at, at))

        /** A finger down at the first point, moved through the others and up at the last. */
        private fun touch(view: View, points: List<Offset>) {
            val time = SystemClock.uptimeMillis()
            points.forEachIndexed { i, at ->
                val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                val event = MotionEvent.obtain(time, time + i * 16L, action, at.x, at.y, 0)
                view.rootView.dispatchTouchEvent(event)
                event.recycle()
            }
        }

        /** The first Compose node below [view] with [key] (e.g. an action) that, if [text] is given, shows it. */
        fun <T> composeNode(view: View, key: SemanticsPropertyKey<T>, text: String? = null): SemanticsNode? = composeRoots(view).firstNotNullOfOrNull { root ->
            root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
                key in node.config && (text == null || node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text })
            }
        }

        /**
         * Clicks the Compose node that shows [text] below [view] (a teaser, an entry), scrolling the first scrollable
         * list down until it shows; false when it never does.
         */
        fun tapText(view: View, text: String): Boolean {
            repeat(10) {
                composeNode(view, SemanticsActions.OnClick, text)?.let { it.config[SemanticsActions.OnClick].action!!(); return true }
                composeNode(view, SemanticsActions.ScrollBy)?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 800f) ?: return false
                runFor(600, view)
            }
            return false
        }

        /**
         * Starts MainActivity as the host does and, on a first start, goes through the consent question and
         * the onboarding as a person does; [show] receives each screen's title and view.
         */
        fun startAsFirstTimeUser(millis: Long, show: (String, View) -> Unit = { _, _ -> }): MainActivity {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val window = activity.window.decorView
            runFor(millis, window)
            show("first screen", window)
            window.button("Accept all")?.let {
                it.performClick()
                runFor(millis, window)
                show("after tapping \"Accept all\"", window)
            }
            activity.supportFragmentManager.all().firstOrNull { it is OnBoardingFragmentImpl }?.view?.let {
                if (tapTopmostClickable(it)) {
                    runFor(millis, window)
                    show("after tapping the onboarding's arrow", window)
                }
            }
            return activity
        }
    }

    @Test
    fun launch() {
        startAsFirstTimeUser(System.getProperty("newsapp.launch.millis", "6000").toLong()) { title, window ->
            println("---- screen: $title ----")
            describe(window).forEach(::println)
        }
    }
}

/** This manager's fragments and all their children's. */
fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

/** The button labelled [label] in this view's tree, if one shows. */
fun View.button(label: String): Button? = when {
    this is Button && text == label -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).button(label) }
    else -> null
}
