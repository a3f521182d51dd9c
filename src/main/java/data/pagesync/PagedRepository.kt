package data.pagesync

import kotlinx.coroutines.flow.Flow
import q4.w1_2
import savedarticles.Bookmark

interface PagedRepository {
    fun pagingSource(): w1_2<Int, Bookmark>

    fun observeKeys(): Flow<List<String>>

    /**
     * Streams a Boolean status for one id.
     */
    fun observeStatus(id: String): Flow<Boolean>

    suspend fun save(bookmark: Bookmark)

    suspend fun countItems(bookmark: Bookmark): Int
}
