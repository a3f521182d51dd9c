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
import org.robolectric.annotation.Config

/** Issue 17: the app starts from its manifest against the stand-in server and shows the homepage's teasers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp") // tall enough for the homepage's first groups
class AppStartTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    @Test
    fun startsOnTheHomepageWithTheStandInTeasers() {
        // A first start, as the README command runs it: the user accepts the consent and skips the onboarding.
        val window = LaunchApp.startAsFirstTimeUser(5000).window.decorView
        LaunchApp.runFor(10000, window)
        val screen = LaunchApp.describe(window).joinToString("\n")
        listOf("Neue Radwege in der Innenstadt", "Theater feiert Premiere", "Heimsieg im Derby").forEach {
            assertTrue("teaser \"$it\" not shown:\n$screen", screen.contains(it))
        }
    }

    /** Issue 37: with a minimum version above the app's, the force-update dialog stays after "Update" and Back. */
    @Test
    fun tooOldAppKeepsTheForceUpdateDialog() {
        standIn.server.minAppVersionAndroid = "99.0.0"
        try {
            val activity = LaunchApp.startAsFirstTimeUser(3000)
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
        } finally {
            standIn.server.minAppVersionAndroid = null
        }
    }
}
