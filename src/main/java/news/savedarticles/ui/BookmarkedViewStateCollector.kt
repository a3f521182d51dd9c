package news.savedarticles.ui

import androidx.paging.PagingData
import androidx.paging.insertSeparators

/**
 * As the [ListItem.DividerItem]s are not part of the data we insert them between two
 * [ListItem.SavedArticle]s before submitting the data to the adapter.
 */
internal class BookmarkedViewStateCollector(private val adapter: ReadArticlesAdapter) {

    suspend fun emit(pagingData: PagingData<ListItem>) {
        // A null result inserts nothing, so a divider appears only between two adjacent
        // saved-article items.
        val output = pagingData.insertSeparators { before: ListItem?, after: ListItem? ->
            if (before is ListItem.SavedArticle && after is ListItem.SavedArticle) {
                ListItem.DividerItem
            } else {
                null
            }
        }
        adapter.submitData(output)
    }
}
