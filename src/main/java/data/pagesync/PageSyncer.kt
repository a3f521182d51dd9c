/*
 * Abstract store of ReadArticle items that offers a count, a full load and a paging source. Its
 * default sync inserts one item and then trims the store to 250.
 */
package data.pagesync

import androidx.paging.PagingSource
import savedarticles.ReadArticle

abstract class PageSyncer {
    abstract suspend fun count(): Int

    abstract suspend fun loadItems(): List<ReadArticle>

    abstract fun pagingSource(): PagingSource<Int, ReadArticle>

    open suspend fun syncWithDelay(item: ReadArticle) {
        runSync(item = item, limit = 250)
    }

    // Inserts the item, then trims the stored items down to the limit
    protected suspend fun runSync(item: ReadArticle, limit: Int) {
        // The new item is already stored when trim runs.
        insert(item)
        trim(limit)
    }

    abstract suspend fun insert(item: ReadArticle)

    abstract suspend fun trim(limit: Int)
}
