package app.update

import app.config2.DynamicConfig
import app.config2.Stores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the stores part of each configuration.
 *
 * property source a configuration object flow.
 */
class ConfigStateFlow(private val source: Flow<DynamicConfig>): Flow<Stores> {

    /**
     * Each collection collects the source again and emits one stores part per configuration.
     */
    override suspend fun collect(collector: FlowCollector<Stores>) {
        source.collect {
            collector.emit(it.stores)
        }
    }
}
