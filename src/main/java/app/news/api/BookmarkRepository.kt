package app.news.api

import kotlinx.coroutines.flow.Flow

/**
 * The ids of the feed groups the user collapsed (CollapsedGroupsRepository).
 */
interface BookmarkRepository {

    /** Marks the group [url] collapsed or expanded. */
    suspend fun setBookmarked(url: String, isCollapsed: Boolean)

    /** The collapsed group ids, again on every change. */
    fun observeBookmarks(): Flow<Set<String>>
}
