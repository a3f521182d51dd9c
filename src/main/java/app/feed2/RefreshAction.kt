/*
 * Re-enables the view model's refreshable feed and collapses every expanded cluster when invoked.
 */
package app.feed2

import app.feed.presentation.BaseFeedViewModel

class RefreshAction(private val viewModel: BaseFeedViewModel<*>) : Function0<Unit> {
    override fun invoke() {
        viewModel.refreshableFeed.setEnabled(true)
        viewModel.expandedClusters.value = emptySet()
    }
}
