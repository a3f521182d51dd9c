/*
 * Turns a push config into a flow of notification settings. The config's channel ids go to the
 * system settings data source's updateTopics. The resulting flow is combined with the repository's
 * channel-enabled flow and its subscribed channel ids. Whenever any of them emits,
 * NotificationSettingsBuilder rebuilds the settings for the config's channels.
 */
package app.push.data

import app.push.PushConfig
import app.notification.NotificationChannelId
import app.push.settings.NotificationSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class ConfigSettingsMapper(
    private val repository: PushRepositoryImpl,
) {
    operator fun invoke(
        config: PushConfig,
    ): Flow<NotificationSettings> {
        val configChannels = config.channels
        // toSet drops duplicate channel ids before they are passed to updateTopics.
        val channelIds = configChannels
            .map { channel -> NotificationChannelId(channel.id) }
            .toSet()

        val collectedPushChannelIdsFlow =
            repository.systemNotificationSettingsDataSource
                .updateTopics(channelIds = channelIds)

        // combine emits only once all three flows have emitted. The argument order must match the
        // builder's parameters: global state, enabled ids, push ids.
        return combine(
            repository.channelEnabledFlow,
            repository.subscribedChannelIds,
            collectedPushChannelIdsFlow,
            transform = NotificationSettingsBuilder(
                channels = configChannels,
            )::invoke,
        )
    }
}
