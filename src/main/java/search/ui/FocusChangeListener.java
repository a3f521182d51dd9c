package search.ui;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final SearchResultsFragment fragment;

    public FocusChangeListener(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SearchResultsFragment searchResultsFragment = this.fragment;
        KProperty<Object>[] properties = SearchResultsFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(searchResultsFragment, "this$0");
        if (hasFocus) {
            SearchViewModel viewModel = searchResultsFragment.getViewModel();
            // Launched in the view model's own scope, so the work is tied to the view model's
            // lifetime and not to this view.
            AppUtils.launchDeferredWithDefaults(ViewModelKt.getViewModelScope(viewModel), null, null, new StartInputCoroutine(viewModel, null), 3);
        }
    }
}
