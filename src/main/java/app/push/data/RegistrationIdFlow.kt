/*
 * Emits, in order, the appId of each config the source emits, with nothing filtered or
 * deduplicated.
 */
package app.push.data

import app.push.PushConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RegistrationIdFlow(
    private val source: Flow<PushConfig>,
) : Flow<Long> { override suspend fun collect(collector: FlowCollector<Long>) {
    source.collect { config ->
        collector.emit(config.appId)
    }
} }
