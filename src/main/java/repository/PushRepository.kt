package repository

import app.notification.NotificationChannelId
import app.content.InclusiveState
import app.push.model.ChannelList
import app.push.settings.GlobalNotificationSettings
import app.push.settings.NotificationSettings
import app.push4.PushRegistration
import kotlinx.coroutines.flow.Flow

/**
 * The push state of the device: the global switch, the subscribed channels and the registration
 * that is sent to the server.
 */
interface PushRepository {
    fun channelEnabled(): Flow<GlobalNotificationSettings>

    fun refresh()

    suspend fun register(registration: PushRegistration)

    fun setEnabled(enabled: Boolean)

    fun registration(): Flow<PushRegistration>

    fun subscribedChannelIds(): Flow<Set<NotificationChannelId>>

    suspend fun setUserNotificationChannelEnabled(channelId: NotificationChannelId, enabled: Boolean)

    fun clearAll()

    fun channels(): Flow<InclusiveState<NotificationSettings>>

    fun notificationChannelsFlow(): Flow<InclusiveState<ChannelList>>
}
