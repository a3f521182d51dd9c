package savedarticles.sync

import kotlinx.coroutines.flow.Flow

/**
 * Provides the status of the sync process.
 */
interface SyncStatusProvider {

    /**
     * The current sync status.
     */
    val state: Flow<SyncController.SyncState>

    /**
     * Refreshes the current sync status.
     */
    fun refresh()

}
