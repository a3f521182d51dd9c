/*
 * Emits the fixed cached-config key once into the given collector.
 */
package app.config.datasource

import kotlinx.coroutines.flow.FlowCollector

class AppConfigFetcher {
    suspend fun fetch(collector: FlowCollector<String>) {
        collector.emit("dynamic.config.config")
    }
}
