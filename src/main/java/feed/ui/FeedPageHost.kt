/*
 * Gives the shared feed helpers a view model and a tracker. Its default refresh re-enables the
 * refreshable feed inside viewModelScope, so the call outlives the fragment's view.
 */
package feed.ui

import app.feed.presentation.BaseFeedViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import reader.ui.ReaderActions
import tracking.TrackingModule

interface FeedPageHost: ReaderActions {
    val viewModel: BaseFeedViewModel<*>
    val tracker: TrackingModule

    override fun refresh() {
        with(viewModel) {
            viewModelScope.launch {
                refreshableFeed.setEnabled(true)
            }
        }
    }
}
