package search.ui;

import android.text.Editable;
import android.view.View;

import ads.ViewModelScopeKt;
import app.util.AppUtils;
import binding.SearchBarBinding;
import checks.NullChecks;
import properties.PropertyRef;

public final class ClearTextClickListener implements View.OnClickListener {
    public final SearchBarBinding binding;
    public final SearchResultsFragment fragment;

    public ClearTextClickListener(SearchBarBinding searchBarBinding, SearchResultsFragment searchResultsFragment) {
        this.binding = searchBarBinding;
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onClick(View view) {
        SearchBarBinding searchBarBinding = this.binding;
        SearchResultsFragment searchResultsFragment = this.fragment;
        PropertyRef<Object>[] properties = SearchResultsFragment.delegatedProperties;
        NullChecks.requireParameter(searchBarBinding, "$this_with");
        NullChecks.requireParameter(searchResultsFragment, "this$0");
        // The text is cleared in place when present. A null Editable is simply skipped.
        Editable text = searchBarBinding.queryInput.getText();
        if (text != null) {
            text.clear();
        }
        // After clearing, the view model is moved back into input mode. This is the same launch
        // the focus listener uses, so clearing and focusing leave the same state.
        SearchViewModel viewModel = searchResultsFragment.getViewModel();
        AppUtils.launchDeferredWithDefaults(ViewModelScopeKt.scopeOf(viewModel), null, null, new StartInputCoroutine(viewModel, null), 3);
    }
}
