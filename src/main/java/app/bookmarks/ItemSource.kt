/*
 * Declares a source of read articles: a suspending count, names from a start position, loading of
 * an item, and a paged flow.
 */
package app.bookmarks

import app.content.Captioned
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import article.readstate.ReadArticle

interface ItemSource {
    suspend fun count(): Int
    suspend fun getNames(startPosition: Int): List<String>
    suspend fun loadItem(item: Captioned)

    fun observeItems(): Flow<PagingData<ReadArticle>>
}
