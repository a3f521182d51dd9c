/*
 * Drives the Firebase messaging service's two entry points under Robolectric, against the
 * StandInServer and the Koin graph the application has already started. Each test first enables a
 * channel in PushRepository, then calls onNewToken or onMessageReceived on a service built through
 * Robolectric. waitFor lets the app run until the server records the registration or the
 * notification manager holds a notification. The second test then gives the notification's content
 * intent to every registered IntentHandler and expects exactly one Handled result for the pushed
 * article.
 */
package de.schwabo.newsapp.pushonboarding

import de.schwabo.newsapp.StandInServer
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.content.ArticleReference
import app.notification.NotificationChannelId
import com.google.firebase.messaging.RemoteMessage
import de.fenvatec.oneapp.oneapp.push.impl.OneFirebaseMessagingService
import de.schwabo.newsapp.StopKoinRule
import kotlinx.coroutines.runBlocking
import navigation.IntentHandler
import newsapp.server.LaunchApp
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.PushRepository

/** The device registers its FCM token and channels; a received push posts a notification that opens its article. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    private fun waitFor(check: () -> Boolean) {
        // Polls up to 60 times and runs the app for 300 ms between checks, so it waits at most
        // about 18 s. On timeout it returns silently and leaves the failure to the assertion that
        // follows.
        repeat(60) { if (check()) return; LaunchApp.runFor(300) }
    }

    @Test
    fun newTokenRegistersTheSubscribedChannels() {
        val repository = GlobalContext.get().get<PushRepository>()
        // Channel 2 is enabled before the token arrives, so the registration sent for the new
        // token has to carry it.
        runBlocking { repository.setUserNotificationChannelEnabled(NotificationChannelId(2), true) }
        Robolectric.buildService(OneFirebaseMessagingService::class.java).create().get().onNewToken("device-1")

        waitFor { standIn.server.pushRegistrations.containsKey("device-1") }
        // The server records channel ids as Double values, so channel 2 compares as 2.0, and it
        // must be the only one.
        assertEquals(listOf(2.0), standIn.server.pushRegistrations["device-1"])
    }

    @Test
    fun receivedPushPostsANotificationThatOpensTheArticle() {
        val repository = GlobalContext.get().get<PushRepository>()
        runBlocking { repository.setUserNotificationChannelEnabled(NotificationChannelId(1), true) }
        // A data message whose single "payload" entry holds JSON: channel 1, enabled just above, a
        // title and body, and an articleReference with id "a1"; image and tracking are null.
        val payload = """{"pushChannelIds":[1],"title":"Eilmeldung","body":"Neue Radwege","image":null,""" +
            """"reference":{"type":"articleReference","id":"a1"},"tracking":null}"""
        // create() runs the service's onCreate before onMessageReceived is called on it.
        Robolectric.buildService(OneFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm").addData("payload", payload).build())

        // The Robolectric shadow of the system NotificationManager keeps every notification the
        // app posted.
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor { manager.allNotifications.isNotEmpty() }
        // single() fails if more than one notification was posted, or none.
        val notification = manager.allNotifications.single()
        // "android.title" is the Notification.EXTRA_TITLE key, so the push's title has to become
        // the notification's title.
        assertEquals("Eilmeldung", notification.extras.getString("android.title"))
        // The PendingIntent's shadow returns the Intent it was built from, which is what a tap on
        // the notification would send.
        val opened: Intent = shadowOf(notification.contentIntent).savedIntent

        val handlers = GlobalContext.get().getAll<IntentHandler>()
        // Every registered handler is asked, and all results other than Handled are dropped. The
        // check therefore needs exactly one handler to claim the intent and resolve it to the
        // payload's reference.
        val results = handlers.map { it.handleIntent(opened) }
        assertEquals(listOf(IntentHandler.HandleResult.Handled(ArticleReference.NativeReference("articleReference", "a1"))),
            results.filterIsInstance<IntentHandler.HandleResult.Handled>())
    }
}
