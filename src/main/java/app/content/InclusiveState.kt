/*
 * Immutable snapshot of a stream's data, error and loading flag; map and flatMap transform only
 * present data and always carry the error and loading flag over unchanged.
 */
package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

data class InclusiveState<T>(
    val data: Optional<T>,
    private val error: Optional<Throwable>,
    val isLoading: Boolean
) {
    fun getError(): Throwable? {
        // Null when the error is Empty.
        return (error as? Optional.Just)?.value
    }

    fun <R> map(transform: (T) -> R): InclusiveState<R> {
        // With Empty data the transform is never called and the result stays Empty.
        return InclusiveState(
            if (data is Optional.Just) Optional.Just(transform(data.value)) else Optional.Empty,
            error,
            isLoading
        )
    }

    fun <R> flatMap(transform: (T) -> Flow<R>): Flow<InclusiveState<R>> {
        return if (data is Optional.Just) {
            FlatMapFlow(transform(data.value), this)
        } else {
            // Emits exactly one state, so downstream still receives the error and loading flag
            // even without data.
            flowOf(InclusiveState(Optional.Empty, error, isLoading))
        }
    }

    override fun toString(): String {
        return "OneInclusiveState(data=$data, error=$error, isLoading=$isLoading)"
    }

    // Wraps each upstream value into a state carrying this state's error and loading flag.
    private class FlatMapFlow<R>(private val upstream: Flow<R>, private val state: InclusiveState<*>) : Flow<InclusiveState<R>> {
        override suspend fun collect(collector: FlowCollector<InclusiveState<R>>) {
            upstream.collect(FlatMapCollector(collector, state))
        }

        private class FlatMapCollector<R>(private val downstream: FlowCollector<InclusiveState<R>>, private val state: InclusiveState<*>) : FlowCollector<R> {
            override suspend fun emit(value: R) {
                // Every emitted state has Just data, however the source state's data looked.
                downstream.emit(InclusiveState(Optional.Just(value), state.error, state.isLoading))
            }
        }
    }
}
