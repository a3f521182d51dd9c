/*
 * Turns one refreshable stream of config states into the separate flows that the ContentSource
 * methods return. Two of those flows take the full states, and the rest take only the states that
 * carry data.
 */
package app.update

import app.config2.BuildMetadata
import app.config2.DynamicConfig
import app.content.InclusiveState
import app.content.Optional
import app.source.ContentSource
import app.source2.ItemSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Serves each part of the app's config as its own flow; refresh() collects the config source anew.
 */
class UpdateViewModel(val repository: ItemSource, val buildMetadata: BuildMetadata) : ContentSource {

    /**
     * Flipped on each refresh. A StateFlow drops a value equal to its current one, so toggling
     * makes every call emit.
     */
    private val refreshTrigger = MutableStateFlow(false)

    private val states: Flow<InclusiveState<DynamicConfig>> = RefreshableConfigTransform(this)(refreshTrigger)

    /**
     * States whose data is not Optional.Just are skipped, so the flows built on configs see only
     * actual configs.
     */
    private val configs: Flow<DynamicConfig> = states.mapNotNull { (it.data as? Optional.Just)?.value }

    override fun getProgress() = ConfigInfoFlow(configs)

    override fun getGroupedItems() = states.map { NavigationCollector()(it) }

    override fun getSubscriptions() = ConfigDataFlow(configs)

    override fun getPlaylists() = ConfigHostFlow(configs)

    override fun getHistory() = ConfigFeaturesFlow(configs, this)

    override fun getEpisodes() = ConfigStateFlow(configs)

    override fun getSearchResults() = states.map { AppMetadataCollector(this)(it) }

    override fun refresh() {
        refreshTrigger.value = !refreshTrigger.value
    }
}
