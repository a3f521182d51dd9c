package news.savedarticles.ui

import q4.o1_2
import q4.v1_2

/**
 * As the [ListItem.DividerItem]s are not part of the data we insert them between two
 * [ListItem.SavedArticleItem]s before submitting the data to the adapter.
 */
internal class BookmarkedViewStateCollector(private val adapter: ReadArticlesAdapter) {

    suspend fun emit(pagingData: o1_2<ListItem>) {
        // A null result inserts nothing, so a divider appears only between two adjacent
        // saved-article items.
        val output = v1_2.d(pagingData, 1) { before: ListItem?, after: ListItem? ->
            if (before is ListItem.SavedArticleItem && after is ListItem.SavedArticleItem) {
                ListItem.DividerItem
            } else {
                null
            }
        }
        adapter.s(output)
    }
}
