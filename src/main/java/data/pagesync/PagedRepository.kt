/*
 * Contract for a Bookmark store: paged reads, flows of keys and of per-id status, saving, and
 * counting.
 */
package data.pagesync

import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingSource
import savedarticles.Bookmark

interface PagedRepository {
    fun pagingSource(): PagingSource<Int, Bookmark>

    fun observeKeys(): Flow<List<String>>

    fun observeStatus(id: String): Flow<Boolean>

    suspend fun save(bookmark: Bookmark)

    suspend fun countItems(bookmark: Bookmark): Int
}
