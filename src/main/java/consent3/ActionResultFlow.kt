package consent3

import de.fenvatec.oneapp.oneapp.consent.impl.SpLibWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps upstream consent states to load results: success, error and dismissed states
 * become Success, Error and Idle results; every other state is dropped.
 */
class ActionResultFlow(
    private val upstream: Flow<SpLibWrapper.ConsentState>,
) : Flow<SpLibWrapper.LoadResult> {
    /**
     * Each collection of this flow starts a new collection of upstream, so mapping runs once per
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<SpLibWrapper.LoadResult>) {
        upstream.collect { state ->
            val result = when (state) {
                is SpLibWrapper.ConsentState.Success -> SpLibWrapper.LoadResult.Success(
                    state.config,
                    state.consent
                )

                is SpLibWrapper.ConsentState.Error -> SpLibWrapper.LoadResult.Error(state.error)
                is SpLibWrapper.ConsentState.StateDismissed -> SpLibWrapper.LoadResult.LoadIdle
                // Any other state yields no load result
                else -> null
            }
            // Dropped states emit nothing. Emitting inside the upstream collect suspends upstream
            // until the collector takes each result.
            if (result != null) collector.emit(result)
        }
    }
}
