/*
 * Unwraps each state into its Optional data as it is collected; nothing is filtered, so a state
 * without data still emits Optional.Empty rather than being skipped.
 */
package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each state to its data.
internal class SuccessDataFlow(private val upstream: Flow<InclusiveState<*>>): Flow<Optional<*>> {
    override suspend fun collect(collector: FlowCollector<Optional<*>>) {
        upstream.collect(SuccessDataCollector(collector))
    }

    internal class SuccessDataCollector(private val downstream: FlowCollector<Optional<*>>): FlowCollector<InclusiveState<*>> {
        override suspend fun emit(value: InclusiveState<*>) {
            downstream.emit(value.data)
        }
    }
}
