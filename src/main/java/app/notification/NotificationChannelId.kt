/*
 * Wraps a Long in a value class, giving channel ids their own type.
 */
package app.notification

@JvmInline
value class NotificationChannelId(
    val value: Long
)
