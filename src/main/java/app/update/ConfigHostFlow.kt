package app.update

import app.config2.DynamicConfig
import app.config2.StaticTracking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the tracking part of each configuration.
 *
 * property source a configuration object flow.
 */
class ConfigHostFlow(private val source: Flow<DynamicConfig>) : Flow<StaticTracking?> {

    /**
     * Each collection collects the source again and emits one tracking part per configuration.
     */
    override suspend fun collect(collector: FlowCollector<StaticTracking?>) {
        source.collect {
            collector.emit(it.tracking)
        }
    }
}
