/*
 * Starts a search when the keyboard's search action fires in the search field.
 */
package search.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SearchResultsFragment fragment;

    public EditorActionListener(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchResultsFragment searchResultsFragment = this.fragment;
        // Throws if the fragment reference is null.
        Intrinsics.checkNotNullParameter(searchResultsFragment, "this$0");
        // 3 is the IME search action
        if (actionId != 3) {
            return false;
        }
        SearchViewModel viewModel = searchResultsFragment.getViewModel();
        viewModel.startSearch();
        return true;
    }
}
