/*
 * Receives Firebase push messages and token changes. For a message with data, a coroutine in a
 * PausingScope parses the "payload" entry into ApiPushPayload, converts it, and compares its
 * channel ids with the first set of subscribed channel ids that PushRepository emits. For the
 * first channel that matches, it builds a PendingIntent to the app's launch activity, tracks a
 * PushReceivedEvent and passes a PushNotification to PushModule. A new token is stored in
 * TokenHandler, and then registration is asked to become active.
 */
package de.fenvatec.oneapp.oneapp.push.impl

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.content.Failure
import app.content.Success
import app.content.valueOrNull
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.ApiPushPayload
import app.events2.PushReceivedEvent
import api.fallback.ApiService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.push.api.PushModule
import app.push4.toPushPayload
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.pausing.PausingScope
import app.push.PushNotification
import repository.PushRegistrationHandler
import repository.PushRepository
import token.TokenHandler
import tracking.TrackingModule

class OneFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    private val scope = PausingScope()
    private val tracker: TrackingModule by inject()
    private val notificationDisplayer: PushModule by inject()
    private val pushTokenHandler: TokenHandler by inject()
    private val pushRegistration: PushRegistrationHandler by inject()
    private val jsonConverter: ApiService by inject()
    private val subscriptionSource: PushRepository by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logD()
        // Messages with an empty data map produce no notification and no tracking.
        if (remoteMessage.data.isNotEmpty()) {
            scope.launch {
                handlePushData(remoteMessage.data)
            }
        }
    }

    private suspend fun handlePushData(data: Map<String, String?>) {
        logD(data)
        // A missing "payload" key or a parse Failure is logged and ends the handler early, so
        // nothing is tracked or shown.
        val payload = data["payload"].let { payload ->
            if (payload == null) logD()
            payload?.let {
                when (val result = jsonConverter.fetchTyped(ApiPushPayload::class, it)) {
                    is Failure -> {
                        logD(result.throwable)
                        null
                    }
                    is Success -> result.data
                }
            }
        } ?: return
        val p2 = payload.toPushPayload()
        // first() suspends until the repository emits once, and then uses only that snapshot of
        // subscribed ids.
        val b = subscriptionSource.subscribedChannelIds().first()
        // Only the first channel the user is subscribed to produces a notification.
        p2.pushChannelIds.firstOrNull { b.contains(it) }?.let {
            val pushChannelId = it.value
            val activityIntent = applicationContext
                .packageManager
                .getLaunchIntentForPackage(applicationContext.packageName)
            // If the package has no launch intent, launchIntent is null and the notification is
            // built without a pending intent.
            val launchIntent = activityIntent?.let { a ->
                jsonConverter.fetch(payload).valueOrNull()?.let { b ->
                    // Pass the json payload on to the launched activity.
                    activityIntent.putExtra("push_payload_json", b)
                }
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // The request code is payload.hashCode(), so different payloads usually get
                // separate PendingIntents instead of replacing each other's extras, and
                // FLAG_ONE_SHOT lets each one be sent only once.
                PendingIntent.getActivity(applicationContext, payload.hashCode(), activityIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                // FLAG_ACTIVITY_CLEAR_TOP: if the launch activity is already running, the activities on top of it are closed
                // FLAG_ACTIVITY_SINGLE_TOP: Resume the open activity if possible
            }
            // Tracking happens only when a subscribed channel matched, just before the
            // notification is shown.
            tracker.track(PushReceivedEvent(p2.tracking))
            notificationDisplayer.showNotification(
                PushNotification(
                    channelId = pushChannelId.toString(),
                    title = p2.title,
                    message = p2.message,
                    imageUrl = p2.imageUrl,
                    pendingIntent = launchIntent
                )
            )
        }

    }

    override fun onNewToken(token: String) {
        // The token is stored before ensureActive, which starts registration collection unless it
        // is already running.
        pushTokenHandler.setToken(token)
        pushRegistration.ensureActive()
    }

    private fun logD(vararg values: Any?) {
        Log.d("OneFirebaseMessaging", values.joinToString())
    }
}
