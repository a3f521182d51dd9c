/*
 * Forwards a swipe-to-refresh gesture to the fragment's view model.
 */
package search.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SearchFragmentHolder implements SwipeRefreshLayout.OnRefreshListener {
    public final SearchResultsFragment fragment;

    public SearchFragmentHolder(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onRefresh() {
        // The view model is fetched from the fragment on each refresh rather than held here.
        this.fragment.getViewModel().refresh();
    }
}
