package app.push4

import app.content.ArticleReference
import app.content.Tracking
import app.notification.NotificationChannelId

/**
 * Push payload.
 */
data class PushPayload(
    val pushChannelIds: List<NotificationChannelId>,
    val title: String?,
    val message: String,
    val imageUrl: String?,
    val reference: ArticleReference?,
    val tracking: Tracking?,
)
