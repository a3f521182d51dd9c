/*
 * Holds a notification channel's id, name, optional description and default flag.
 */
package app.notification

data class NotificationChannel(
    val id: NotificationChannelId,
    val name: String,
    val description: String?,
    val isDefault: Boolean
)
