// The host's part of starting the app, for a person to watch (README "Start the app"): starts the
// stand-in server, points the app at it, lets Robolectric create the Application from the manifest
// and launch MainActivity, runs the main looper and prints what the screen shows: the view tree and
// the Compose texts. Run: mvn -B -ntp -o test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
package newsapp.server

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.fenvatec.oneapp.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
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
        private fun layOutCompose(view: View) {
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) layOutCompose(view.getChildAt(i))
        }

        /** The view tree and the Compose texts below [view], one line each. */
        fun describe(view: View, depth: Int = 0, out: MutableList<String> = ArrayList()): List<String> {
            if (view.visibility != View.VISIBLE) return out
            val pad = "  ".repeat(depth)
            val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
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
    }

    @Test
    fun launch() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        runFor(System.getProperty("newsapp.launch.millis", "6000").toLong(), controller.get().window.decorView)
        println("---- screen ----")
        describe(controller.get().window.decorView).forEach(::println)
    }
}
