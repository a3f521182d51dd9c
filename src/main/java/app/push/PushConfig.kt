/*
 * Holds the notification channels together with a numeric app id.
 */
package app.push

import app.notification.NotificationChannel2

data class PushConfig(
    val channels: List<NotificationChannel2>,
    val appId: Long
)
