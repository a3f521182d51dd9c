/*
 * Contract for push topic storage: a stream of the enabled flag, a topic update that returns a
 * flow of channel ids, and saving channel subscriptions.
 */
package app.push3

import app.notification.NotificationChannel2
import app.notification.NotificationChannelId
import kotlinx.coroutines.flow.Flow

interface PushTopicStore {

    fun observeEnabled(): Flow<Boolean>

    fun updateTopics(channelIds: Set<NotificationChannelId>): Flow<Set<NotificationChannelId>>

    fun saveSubscriptions(channels: List<NotificationChannel2>)

}
