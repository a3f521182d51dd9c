/*
 * Filters an untyped flow so only Optional.Just values reach the collector; Optional.Empty, null
 * and every other type are dropped, and each Just passes through unchanged, not unwrapped.
 */
package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are an Optional.Just.
internal class SuccessFlow(private val upstream: Flow<Any?>): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SuccessFilterCollector(collector))
    }

    internal class SuccessFilterCollector(private val downstream: FlowCollector<Any?>): FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is Optional.Just<*>) {
                downstream.emit(value)
            }
        }
    }
}
