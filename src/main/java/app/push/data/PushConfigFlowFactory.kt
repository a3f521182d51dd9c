/*
 * Builds the push-config state flow. Each refresh trigger emission restarts observation of the
 * remote data source, and flatMapLatest cancels the previous observation. Every state passes
 * through RefreshPushConfigCoroutine before the states are aggregated into an inclusive state.
 */
package app.push.data

import app.content.InclusiveState
import app.content.aggregateToInclusiveState
import app.push.PushConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

internal class PushConfigFlowFactory(
    private val repository: PushRepositoryImpl,
) {
    operator fun invoke(
    ): Flow<InclusiveState<PushConfig>> {
        val configFlow = repository.refreshTrigger.flatMapLatest(
            transform = {
                repository.remotePushDataSource.observeState()
            }
        )

        return configFlow
            .onEach(
                action = RefreshPushConfigCoroutine(
                    repository = repository,
                )::invoke,
            )
            .aggregateToInclusiveState()
    }

}
