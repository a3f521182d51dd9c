/*
 * Starts the app as a first-time user and takes TrackingModule from Koin's global context. It
 * tracks one content view and polls until that event appears among FirebaseAnalytics' recorded
 * events. It then switches tracking off, checks that the flag was persisted, and tracks a second
 * view. After a fixed wait, that second event must be absent.
 */
package de.schwabo.newsapp.tracking

import de.schwabo.newsapp.StandInServer
import app.content.Tracking
import app.content.TrackingEvent
import app.events2.ContentViewEvent
import com.google.firebase.analytics.FirebaseAnalytics
import de.schwabo.newsapp.StopKoinRule
import newsapp.server.LaunchApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tracking.TrackingModule

/** An event tracked through the app's TrackingModule reaches Firebase Analytics, and nothing while tracking is off. */
@RunWith(RobolectricTestRunner::class)
class TrackingJobTest {
    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    /**
     * Checks up to 40 times with 300 ms of app time in between, about 12 seconds in all, and then
     * makes one final check.
     */
    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(40) { if (check()) return true; LaunchApp.runFor(300) }
        return check()
    }

    /**
     * Puts the same code under article_id and ivw_code, so an event can be told apart by its
     * article_id.
     */
    private fun view(code: String) = ContentViewEvent(Tracking(TrackingEvent(mapOf("article_id" to code)), TrackingEvent(mapOf("ivw_code" to code))))

    @Test
    fun trackedViewReachesTheTrackersAndNothingWhileTrackingIsOff() {
        val app = RuntimeEnvironment.getApplication()
        LaunchApp.startAsFirstTimeUser(3000) // the user accepts the consent question
        val tracking = GlobalContext.get().get<TrackingModule>()
        val analytics = FirebaseAnalytics.getInstance(app)

        tracking.trackEvent(view("view-on"))
        assertTrue(waitFor { analytics.events.any { it.first == "content_view" && it.second?.getString("article_id") == "view-on" } })

        tracking.setTrackingEnabled(false)
        // The default of true means a missing key fails this assert just as a stored true would.
        assertEquals(false, app.getSharedPreferences("oneapp-preferences", 0).getBoolean("key.tracking.enabled", true))
        tracking.trackEvent(view("view-off"))
        // Absence cannot be polled for, so the app runs a fixed 3 seconds before the negative
        // assert.
        LaunchApp.runFor(3000)
        assertFalse(analytics.events.any { it.second?.getString("article_id") == "view-off" })
    }
}
