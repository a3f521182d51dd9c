/*
 * Filters an untyped flow down to Outcome values by wrapping the downstream collector in
 * FirstResultCollector on each collect; null and every other type are silently dropped.
 */
package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are an Outcome.
internal class FirstResultFlow(private val upstream: Flow<Any?>): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FirstResultCollector(collector))
    }

    internal class FirstResultCollector(private val downstream: FlowCollector<Any?>): FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is Outcome<*>) {
                downstream.emit(value)
            }
        }
    }
}
