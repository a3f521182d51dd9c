/*
 * Switches the search view model to input mode when the watched view gains focus.
 */
package search.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final SearchResultsFragment fragment;

    public FocusChangeListener(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SearchResultsFragment searchResultsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(searchResultsFragment, "this$0");
        // Losing focus does nothing, so the model keeps its state; each regained focus calls
        // startInput again.
        if (hasFocus) {
            SearchViewModel viewModel = searchResultsFragment.getViewModel();
            viewModel.startInput();
        }
    }
}
