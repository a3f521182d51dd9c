/*
 * Adapts an optional SyncStatusProvider to SyncController. With a provider, state and sync
 * delegate to it; without one, state stays finished and sync does nothing.
 */
package migration.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import savedarticles.sync.SyncController
import savedarticles.sync.SyncStatusProvider

internal class MigrationStateSource(
    private val module: SyncStatusProvider?
) : SyncController {

    override val state: Flow<SyncController.SyncState>
        = module?.state ?: MutableStateFlow(SyncController.SyncState.FinishedSyncState)
    override fun sync() {
        module?.refresh()
    }
}
