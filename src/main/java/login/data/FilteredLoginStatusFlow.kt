/*
 * Passes on only upstream values equal to the login type key, dropping every other preference key.
 */
package login.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredLoginStatusFlow(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            if (it == LOGIN_TYPE_KEY) collector.emit(it)
        }
    }
}
