package data.pagesync

import q4.w1_2
import savedarticles.ReadArticle

abstract class PageSyncer {
    abstract suspend fun count(): Int

    abstract suspend fun loadItems(): List<ReadArticle>

    abstract fun pagingSource(): w1_2<Int, ReadArticle>

    open suspend fun syncWithDelay(item: ReadArticle) {
        runSync(item = item, limit = 250)
    }

    // Inserts the item, then trims the stored items down to the limit
    private suspend fun runSync(item: ReadArticle, limit: Int) {
        // Insert runs before trim, so the limit also applies to the newly added item.
        insert(item)
        trim(limit)
    }

    abstract suspend fun insert(item: ReadArticle)

    abstract suspend fun trim(limit: Int)
}
