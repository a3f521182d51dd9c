package search.ui;

import events.EventSource;

/**
 * Holds the fragment so it can be registered as an event listener.
 */
public final class SearchFragmentHolder implements EventSource.Listener {
    public final SearchResultsFragment fragment;

    public SearchFragmentHolder(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }
}
