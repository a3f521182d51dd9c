/*
 * On a click, empties the search field and puts the search view model back into input mode.
 */
package search.ui;

import android.text.Editable;
import android.view.View;

import de.fenvatec.oneapp.oneapp.search.impl.databinding.FragmentSearchBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ClearTextClickListener implements View.OnClickListener {
    public final FragmentSearchBinding binding;
    public final SearchResultsFragment fragment;

    public ClearTextClickListener(FragmentSearchBinding searchBarBinding, SearchResultsFragment searchResultsFragment) {
        this.binding = searchBarBinding;
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentSearchBinding searchBarBinding = this.binding;
        SearchResultsFragment searchResultsFragment = this.fragment;
        // Both captured references must be non-null, or Kotlin's check throws before the text is
        // touched.
        Intrinsics.checkNotNullParameter(searchBarBinding, "$this_with");
        Intrinsics.checkNotNullParameter(searchResultsFragment, "this$0");
        // Clears the Editable in place and skips that step when the field has no text object, yet
        // startInput still runs.
        Editable text = searchBarBinding.getSearchEditText().getText();
        if (text != null) {
            text.clear();
        }
        SearchViewModel viewModel = searchResultsFragment.getViewModel();
        viewModel.startInput();
    }
}
