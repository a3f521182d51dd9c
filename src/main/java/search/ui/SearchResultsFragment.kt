/*
 * Binds the search screen's views to SearchViewModel, which is created on the fragment's own
 * ViewModelStore through Koin. Inside onViewCreated, each widget collects one of the view model's
 * flows through collectWithLifecycle, while user input flows back: typed text is trimmed into
 * searchTermState, and result-item clicks call startSearch or repeatLastSearch. The clear icon's
 * state is recomputed from the field's text on setup and on every text change. The view switcher
 * chooses between the results list and an empty-state view according to showEmptyState.
 */
package search.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.getSystemService
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.content.EmptyStateModel
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import de.fenvatec.oneapp.core.shared.ui.binding.requireBinding
import de.fenvatec.oneapp.core.shared.ui.binding.viewBinding
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.core.shared.ui.binding.ViewBindingHolder
import de.fenvatec.oneapp.oneapp.search.impl.databinding.FragmentSearchBinding
import de.fenvatec.oneapp.oneapp.search.ui.SearchFragment
import flow.collectWithLifecycle
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import search.ui.SearchViewModel.EmptyState

class SearchResultsFragment : SearchFragment(), ViewBindingHolder<FragmentSearchBinding> {

    override val binding by viewBinding(FragmentSearchBinding::inflate)

    /**
     * The Koin scope is fetched when the fragment is constructed, but the view model is only
     * created on first access, keyed to this fragment's ViewModelStore rather than the activity's.
     */
    @OptIn(KoinInternalApi::class)
    val viewModel: SearchViewModel by run {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val scope = getKoinScope()
        createViewModelLazy(
            SearchViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { KoinViewModelFactory(SearchViewModel::class, scope, null, null) },
        )
    }

    override fun clearBinding(binding: FragmentSearchBinding) {
        // Nothing to release
    }

    /**
     * The view comes from the binding delegate, so it is inflated with
     * FragmentSearchBinding::inflate rather than with the passed container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = requireBinding().root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        val binding = requireBinding()
        // AppBarConfiguration built from the whole graph treats only the graph's start destination
        // as top-level, so other destinations show an Up button.
        binding.toolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph))


        // The hint is a format string, and configKey fills its placeholder.
        binding.searchEditText.hint = getString(
            /* resId = */ R.string.search_hint,
            /* ...formatArgs = */ viewModel.configKey
        )

        binding.swipeRefreshLayout.apply {
            setOnRefreshListener(SearchFragmentHolder(this@SearchResultsFragment))

            // The spinner follows isRefreshing, and swiping is turned off whenever isRefreshing
            // is true.
            collectWithLifecycle(viewModel.isRefreshing) { isRefreshing = it }
            collectWithLifecycle(viewModel.isRefreshing) { isEnabled = !it }
        }

        binding.textInputLayout.apply {
            // Called once up front so the icons match any text already in the field before the
            // first keystroke.
            updateClearIcon()
            setEndIconOnClickListener(ClearTextClickListener(binding, this@SearchResultsFragment))
        }


        binding.searchEditText.apply {
            val inputMethodManager = context.getSystemService<InputMethodManager>()
            // focus and show the keyboard, or clear the focus and hide it
            collectWithLifecycle(viewModel.isRefreshEnabled) { refreshing ->
                if (refreshing) {
                    requestFocus()
                    inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                } else {
                    clearFocus()
                    inputMethodManager?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }

            // show the view model's search term in the field
            collectWithLifecycle(viewModel.refreshSignal) {
                // Setting the text also fires the TextWatcher below, so the trimmed value is
                // written back into searchTermState.
                setText(it, TextView.BufferType.EDITABLE)
            }

            onFocusChangeListener = FocusChangeListener(this@SearchResultsFragment)

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                // Runs on every edit: the icons are refreshed, then the text is trimmed into
                // searchTermState, with null becoming an empty string; for example "  rain " is
                // stored as "rain".
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updateClearIcon().also {
                    viewModel.searchTermState.value = s?.toString()?.trim().orEmpty()
                }
            })


            setOnEditorActionListener(EditorActionListener(this@SearchResultsFragment))
        }


        with(binding.errorView) {
            collectWithLifecycle(viewModel.error) { error ->
                if (error != null) show(error) else clear()
            }
        }

        with(binding.viewSwitcher) {
            collectWithLifecycle(viewModel.showEmptyState) { emptyState ->
                val model = when (emptyState) {
                    // NoSearchHistory and NoResults share the search icon and differ only in their
                    // texts.
                    EmptyState.NoSearchHistory -> EmptyStateModel(
                        titleText = getString(R.string.last_search_empty_title),
                        descriptionText = getString(R.string.last_search_empty_description),
                        icon = R.drawable.ic_search,
                    )
                    EmptyState.NoResults -> EmptyStateModel(
                        titleText = getString(R.string.no_search_results_title),
                        descriptionText = getString(R.string.no_search_results_description),
                        icon = R.drawable.ic_search,
                    )
                    EmptyState.None -> null
                }
                // The empty-state view is only updated when there is a model; for None it keeps
                // whatever it showed last.
                model?.let { binding.emptyStateView.showState(state = it) }

                val newView = when (emptyState) {
                    EmptyState.None -> binding.swipeRefreshLayout
                    else -> binding.emptyStateView
                }
                // showNext is only called when the wanted child is not the one on screen, so
                // repeated emissions of the same state leave the switcher untouched; for example,
                // None arriving while emptyStateView is shown moves to the next child.
                if (currentView != newView) {
                    showNext()
                }
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)

            // Clicks on start-search and last-search items go straight to the view model, and the
            // adapter gets each item's doc type through getDocType.
            val searchResultsAdapter = SearchResultsAdapter(
                onStartSearchClicked = viewModel::startSearch,
                onLastSearchClicked = viewModel::repeatLastSearch,
                sessionProvider = viewModel::getDocType)

            collectWithLifecycle(viewModel.items) { searchResultsAdapter.submitList(it) }
            adapter = searchResultsAdapter
        }
    }


    /**
     * The search icon always stays at the start; the cancel drawable and the layout's end icon
     * appear only when the field has text, so an empty field shows no clear control.
     */
    private fun updateClearIcon() = requireBinding().run {
        if (searchEditText.text.isNullOrEmpty()) {
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0)
        } else {
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, R.drawable.mtrl_ic_cancel, 0)
        }
        textInputLayout.isEndIconVisible = !searchEditText.text.isNullOrEmpty()
    }

}
