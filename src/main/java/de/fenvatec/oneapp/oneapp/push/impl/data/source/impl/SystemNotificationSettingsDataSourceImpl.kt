/*
 * Turns the system notification settings into flows: whether notifications are enabled at all, and
 * which of a given set of channel ids are enabled. Both flows are mapped from refreshEvents, so
 * every emission there makes collectors re-read the settings. saveSubscriptions and each process
 * ON_RESUME emit such an event. mapLatest cancels an unfinished read when a newer event arrives.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.impl

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import coroutine.AppCoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.notification.NotificationChannel2
import app.notification.NotificationChannelId
import app.notification2.isChannelEnabled
import app.notification2.replaceNotificationChannels
import app.push3.PushTopicStore

internal class SystemNotificationSettingsDataSourceImpl(
    context: Context,
) : PushTopicStore {

    val context = context

    // Used to retrigger the derived flows when needed
    private val refreshEvents = MutableSharedFlow<Unit>(replay = 1).apply {
        // Seeds the replay cache so a new collector gets a first value at once instead of waiting
        // for a resume or a save.
        tryEmit(Unit)
    }

    private val enabledState = refreshEvents.mapLatest {
        NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    init {
        val scope = AppCoroutineScope()
        scope.launch(scope.dispatcher) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(MyLifecycleObserver())
        }
    }

    override fun saveSubscriptions(notificationChannels: List<NotificationChannel2>) {
        context.replaceNotificationChannels(notificationChannels)
        refreshEvents.tryEmit(Unit)
    }

    override fun observeEnabled(): Flow<Boolean> = enabledState

    override fun updateTopics(channelIds: Set<NotificationChannelId>): Flow<Set<NotificationChannelId>> =
        refreshEvents.mapLatest {
            channelIds
                .filter {
                    // A channel id is kept only if its channel, looked up by the id's string form,
                    // is enabled; an empty input set yields an empty set on each refresh.
                    context.isChannelEnabled(it.value.toString())
                }
                .toSet()
        }

    // Retriggers the flows whenever the app comes to the foreground (ON_RESUME).
    inner class MyLifecycleObserver : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onForeground() {
            refreshEvents.tryEmit(Unit)
        }
    }
}
