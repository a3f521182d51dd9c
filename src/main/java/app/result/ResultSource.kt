/*
 * Exposes a Flow of InclusiveState values wrapping ContentMenu results.
 */
package app.result

import app.content.InclusiveState
import app.navigation3.ContentMenu
import kotlinx.coroutines.flow.Flow

interface ResultSource {
    fun observeResults(): Flow<InclusiveState<ContentMenu>>
}
