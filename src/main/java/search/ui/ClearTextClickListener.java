package search.ui;

import android.text.Editable;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import app.util.AppUtils;
import de.fenvatec.oneapp.oneapp.search.impl.databinding.FragmentSearchBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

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
        KProperty<Object>[] properties = SearchResultsFragment.delegatedProperties;
        Intrinsics.checkNotNullParameter(searchBarBinding, "$this_with");
        Intrinsics.checkNotNullParameter(searchResultsFragment, "this$0");
        // The text is cleared in place when present. A null Editable is simply skipped.
        Editable text = searchBarBinding.getSearchEditText().getText();
        if (text != null) {
            text.clear();
        }
        // After clearing, the view model is moved back into input mode. This is the same launch
        // the focus listener uses, so clearing and focusing leave the same state.
        SearchViewModel viewModel = searchResultsFragment.getViewModel();
        AppUtils.launchDeferredWithDefaults(ViewModelKt.getViewModelScope(viewModel), null, null, new StartInputCoroutine(viewModel, null), 3);
    }
}
