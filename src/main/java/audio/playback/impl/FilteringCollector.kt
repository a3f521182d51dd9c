/*
 * Gates a collector so it reacts only when the flow goes empty; non-null values are dropped
 * without reaching the delegate.
 */
package audio.playback.impl

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringCollector<T>(
    private val delegate: FlowCollector<T>
) : FlowCollector<T> {

    // Only null values are passed on
    override suspend fun emit(value: T) {
        if (value == null) {
            delegate.emit(value)
        }
    }
}
