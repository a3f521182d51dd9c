package search.ui;

import android.view.View;

import ads.ViewModelScopeKt;
import app.util.AppUtils;
import checks.NullChecks;
import properties.PropertyRef;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final SearchResultsFragment fragment;

    public FocusChangeListener(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SearchResultsFragment searchResultsFragment = this.fragment;
        PropertyRef<Object>[] properties = SearchResultsFragment.delegatedProperties;
        NullChecks.requireParameter(searchResultsFragment, "this$0");
        if (hasFocus) {
            SearchViewModel viewModel = searchResultsFragment.getViewModel();
            // Launched in the view model's own scope, so the work is tied to the view model's
            // lifetime and not to this view.
            AppUtils.launchDeferredWithDefaults(ViewModelScopeKt.scopeOf(viewModel), null, null, new StartInputCoroutine(viewModel, null), 3);
        }
    }
}
