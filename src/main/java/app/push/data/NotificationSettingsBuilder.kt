/*
 * Builds notification settings from the global state and two sets of channel ids. It produces one
 * entry per channel given at construction, in the same order.
 */
package app.push.data

import app.notification.NotificationChannel2
import app.notification.NotificationChannelId
import app.push.settings.ChannelNotificationSettings
import app.push.settings.GlobalNotificationSettings
import app.push.settings.NotificationSettings

internal class NotificationSettingsBuilder(
    private val channels: List<NotificationChannel2>,
) {
    operator fun invoke(
        state: GlobalNotificationSettings,
        enabledIds: Set<NotificationChannelId>,
        pushIds: Set<NotificationChannelId>,
    ): NotificationSettings {
        return NotificationSettings(
            globalSettings = state,
            channelSettings = channels
                .map { channel ->
                    ChannelNotificationSettings(
                        channel = channel,
                        push = pushIds.contains(NotificationChannelId(channel.id)),
                        local = enabledIds.contains(NotificationChannelId(channel.id)),
                    )
                },
        )
    }
}
