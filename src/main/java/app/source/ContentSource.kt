/*
 * Declares the content and configuration streams that a source exposes, each as a Flow, plus a
 * refresh trigger.
 */
package app.source

import app.config2.AppMetadata
import app.config2.Credentials
import app.config2.NavigationElement
import app.config2.Settings2
import app.config2.SourcePoint
import app.config2.StaticTracking
import app.config2.Stores
import app.content.InclusiveState
import kotlinx.coroutines.flow.Flow

interface ContentSource {
    fun getProgress(): Flow<SourcePoint>

    fun getGroupedItems(): Flow<InclusiveState<List<NavigationElement>>>

    fun getSubscriptions(): Flow<Credentials>
    /**
     * This is the only stream here whose element type is nullable.
     */
    fun getPlaylists(): Flow<StaticTracking?>
    fun getHistory(): Flow<Settings2>
    fun getEpisodes(): Flow<Stores>
    fun getSearchResults(): Flow<InclusiveState<AppMetadata>>

    /**
     * Returns Unit, so a caller cannot await completion through this call.
     */
    fun refresh()
}
