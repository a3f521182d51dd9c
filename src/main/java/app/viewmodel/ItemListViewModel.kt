package app.viewmodel

import androidx.lifecycle.ViewModel
import app.events2.DocType
import app.feed.teaser.Teaser
import kotlinx.coroutines.flow.Flow

abstract class ItemListViewModel : ViewModel() {
    abstract fun onBookmark(item: Teaser, title: String?)
    abstract fun updateItem(item: Teaser, type: DocType, summary: String?, timestamp: String?)
    abstract fun observeLoading(item: Teaser): Flow<Boolean>
    /**
     * otherItem may be null, so implementations must handle a missing other item.
     */
    abstract fun isSameItem(currentItem: Teaser, otherItem: Teaser?): Boolean
}
