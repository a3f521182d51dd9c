package app.update

import app.config2.AppMetadata
import app.content.InclusiveState
import app.content.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The versions the force-update check compares, from each config state that holds them; states
 * without data pass nothing on.
 */
fun Flow<InclusiveState<AppMetadata>>.mapToForceUpdateState(): Flow<AppMetadata> =
    mapNotNull { (it.data as? Optional.Just)?.value }
