package app.push.settings

import app.notification.NotificationChannel2

/**
 * The app-wide state: the system switch (Off when unknown) and the remote push switch.
 */
data class GlobalNotificationSettings(
    val status: Status,
    val remote: Boolean,
) {
    enum class Status { Enabled, Disabled, Off }
}

/**
 * One channel with its push subscription and its local (system channel) switch.
 */
data class ChannelNotificationSettings(
    val channel: NotificationChannel2,
    val push: Boolean,
    val local: Boolean,
)

data class NotificationSettings(
    val globalSettings: GlobalNotificationSettings,
    val channelSettings: List<ChannelNotificationSettings>,
)
