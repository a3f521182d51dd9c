package app.update

import app.config2.Credentials
import app.config2.DynamicConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the secondary SSO part of each configuration.
 *
 * property source a configuration object flow.
 */
class ConfigExtraFlow(private val source: Flow<DynamicConfig>): Flow<Credentials?> {

    /**
     * Each collection collects the source again and emits one secondary SSO part per
     * configuration.
     */
    override suspend fun collect(collector: FlowCollector<Credentials?>) {
        source.collect {
            collector.emit(it.secondarySso)
        }
    }
}
