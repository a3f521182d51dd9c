package app.push.api

import app.notification.NotificationChannel2
import app.notification.NotificationChannelId
import app.push.PushNotification
import app.push.settings.NotificationSettings
import app.push.settings.GlobalNotificationSettings
import app.content.InclusiveState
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

    /** The settings with their loading and error state, for the push settings screen. */
    fun observePushState(): Flow<InclusiveState<NotificationSettings>>

    /** The app-wide state: the user's push switch and the system permission. */
    fun pushState(): Flow<GlobalNotificationSettings>

    /** Loads the push config again. */
    fun reload()
}
