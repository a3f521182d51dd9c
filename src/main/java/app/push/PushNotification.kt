/*
 * Carries a channel id plus an optional title, message, image URL and tap intent.
 */
package app.push

import android.app.PendingIntent

data class PushNotification(
    val channelId: String,
    val title: String?,
    val message: String?,
    val imageUrl: String?,
    val pendingIntent: PendingIntent?
)
