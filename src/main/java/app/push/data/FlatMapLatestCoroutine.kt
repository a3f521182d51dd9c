/*
 * Forwards every state from the remote push data source's observeState flow into the given
 * collector, suspending until that flow completes.
 */
package app.push.data

import app.content.State
import app.push.PushConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlatMapLatestCoroutine(
    private val repository: PushRepositoryImpl,
) {
    suspend operator fun invoke(
        collector: FlowCollector<State<PushConfig>>,
    ) {
        collector.emitAll(
            repository.remotePushDataSource
                .observeState(),
        )
    }

}
