/*
 * Turns a flow of Optional values into a flow of their contents by collecting upstream through a
 * collector that unwraps each item and emits it downstream.
 */
package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessDataFlow2(
    private val upstream: Flow<Optional<Any?>>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SuccessDataCollector(collector))
    }

    class SuccessDataCollector(
        private val downstream: FlowCollector<Any?>
    ) : FlowCollector<Optional<Any?>> {
        override suspend fun emit(value: Optional<Any?>) {
            // Every upstream item must be Optional.Just; any other Optional case makes this cast
            // throw ClassCastException.
            downstream.emit((value as Optional.Just<*>).value)
        }
    }
}
