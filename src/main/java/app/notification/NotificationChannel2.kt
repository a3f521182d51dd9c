package app.notification

/**
 * A push channel as the push config lists it: the raw Long id, its texts, and whether the config
 * names it among the channels enabled by default.
 */
data class NotificationChannel2(
    val id: Long,
    val name: String,
    val description: String?,
    val isDefault: Boolean
)
