package de.schwabo.newsapp.startup

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import de.schwabo.newsapp.StandInServer
import de.schwabo.newsapp.StopKoinRule
import newsapp.server.LaunchApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 37: with a minimum version above the app's, the force-update dialog stays after "Update" and Back. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    @Test
    fun tooOldAppKeepsTheForceUpdateDialog() {
        standIn.server.minAppVersionAndroid = "99.0.0"
        val activity = LaunchApp.startAsFirstTimeUser(5000)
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
