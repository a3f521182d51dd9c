package app.source2

import app.config2.DynamicConfig
import app.content.InclusiveState
import kotlinx.coroutines.flow.Flow

/**
 * The app's dynamic config: the cached one, with the progress and failure of fetching it anew.
 */
interface ItemSource {
    fun getItems(): Flow<InclusiveState<DynamicConfig>>
}
