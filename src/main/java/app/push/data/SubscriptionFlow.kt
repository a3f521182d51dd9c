/*
 * Turns each set of stored Long ids into NotificationChannelId values and emits one converted set
 * for each upstream set, in the same order.
 */
package app.push.data

import app.notification.NotificationChannelId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionFlow(
    private val upstream: Flow<Set<Long>>
) : Flow<Set<NotificationChannelId>> {
    override suspend fun collect(collector: FlowCollector<Set<NotificationChannelId>>) {
        upstream.collect {
            collector.emit(it.map(::NotificationChannelId).toSet())
        }
    }
}
