package search.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SearchResultsFragment fragment;

    public EditorActionListener(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchResultsFragment searchResultsFragment = this.fragment;
        KProperty<Object>[] properties = SearchResultsFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(searchResultsFragment, "this$0");
        // 3 is the IME search action
        if (actionId != 3) {
            // Returning false leaves other editor actions to the default handling.
            return false;
        }
        SearchViewModel viewModel = searchResultsFragment.getViewModel();
        // The search runs in the view model's scope. Returning true marks the action as consumed.
        AppUtils.launchDeferredWithDefaults(ViewModelKt.getViewModelScope(viewModel), null, null, new StartSearchCoroutine(viewModel, null), 3);
        return true;
    }
}
