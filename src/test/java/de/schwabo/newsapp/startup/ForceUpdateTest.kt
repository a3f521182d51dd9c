package de.schwabo.newsapp.startup

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import de.fenvatec.oneapp.MainActivity
import de.schwabo.newsapp.StandInServer
import de.schwabo.newsapp.StopKoinRule
import newsapp.server.LaunchApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** With a minimum version above the app's, the force-update dialog stays after "Update" and Back. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInServer()

        // Before Robolectric creates the Application: its start already fetches the config.
        @JvmStatic @BeforeClass fun tooOldApp() { standIn.server.minAppVersionAndroid = "99.0.0" }
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    @Test
    fun tooOldAppKeepsTheForceUpdateDialog() {
        // No taps on the consent question: tapped through to the homepage before the config arrives, the app shows no dialog.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(20) { if (ShadowDialog.getLatestDialog() == null) LaunchApp.runFor(600) } // the config may come late on a busy machine
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        repeat(2) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            dialog.onBackPressed()
            LaunchApp.runFor(600)
            assertTrue(dialog.isShowing)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("market://details?id=${activity.packageName}", intent.dataString)
        }
    }
}
