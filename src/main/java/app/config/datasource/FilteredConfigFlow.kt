/*
 * Flow wrapper that forwards, in order, only upstream strings equal to the config preference key
 * and drops every other string.
 */
package app.config.datasource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredConfigFlow(
    private val upstream: Flow<String>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect { key ->
            if (key == "dynamic.config.config") {
                collector.emit(key)
            }
        }
}
