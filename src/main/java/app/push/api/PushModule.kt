package app.push.api

import app.notification.NotificationChannel2
import app.notification.NotificationChannelId
import app.push.PushNotification
import app.push.settings.NotificationSettings
import kotlinx.coroutines.flow.Flow

/**
 * What the app asks of push: the user's switches, the system settings screen and the posting of
 * received notifications.
 */
interface PushModule {
    fun setUserNotificationChannelEnabled(channel: NotificationChannel2, isEnabled: Boolean)

    /** Opens the system notification settings, of one channel or (null) of the app. */
    fun setNotificationTag(tag: NotificationChannelId?)

    fun clearAll()

    fun setPushEnabled(isEnabled: Boolean)

    val settingsFlow: Flow<NotificationSettings>

    fun showNotification(notification: PushNotification)
}
