package app.update

import app.config2.DynamicConfig
import app.config2.SourcePoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the source point part of each configuration.
 *
 * property source a configuration object flow.
 */
class ConfigInfoFlow(private val source: Flow<DynamicConfig>): Flow<SourcePoint> {

    /**
     * Each collection collects the source again and emits one source point per configuration.
     */
    override suspend fun collect(collector: FlowCollector<SourcePoint>) {
        source.collect {
            collector.emit(it.sourcePoint)
        }
    }
}
