/*
 * Contract for checking, saving and observing PlaybackController items as a flow, where save
 * accepts null.
 */
package bookmarks.store

import kotlinx.coroutines.flow.Flow
import player.progress.PlaybackController

interface BookmarkStore {
    fun isSaved(item: PlaybackController): Boolean
    fun save(item: PlaybackController?)
    fun observeItems(): Flow<PlaybackController?>
}
