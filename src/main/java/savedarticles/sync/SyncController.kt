/*
 * Exposes sync as a stream of idle, ongoing (with float progress) or finished states, plus sync()
 * to start it.
 */
package savedarticles.sync

import kotlinx.coroutines.flow.Flow

interface SyncController {

    val state: Flow<SyncState>

    fun sync()

    sealed class SyncState {

        object IdleSyncState : SyncState()

        object FinishedSyncState : SyncState()

        data class Ongoing(
            val progress: Float
        ) : SyncState()

    }

}
