/*
 * Declares the bookmark contract: a flow of whether one item is bookmarked, a paged flow of saved
 * articles, and a suspending toggle that returns one of three states.
 */
package app.bookmarks

import app.content.Captioned
import app.content.SavedArticleInfo
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

interface BookmarkRepository {
    fun isBookmarked(item: Captioned): Flow<Boolean>
    fun observeBookmarks(): Flow<PagingData<SavedArticleInfo>>
    suspend fun toggleBookmark(item: Captioned): BookmarkState

    enum class BookmarkState {
        BOOKMARKED,
        NOT_BOOKMARKED,
        UNDEFINED
    }
}
