/*
 * Drives a search screen that switches between a list of past search terms and a list of search
 * results. Two Unit trigger flows are merged into one mode state, and each derived flow (items,
 * empty state, error, refreshing) uses flatMapLatest on that mode, so a mode switch drops the old
 * source. Results come from refreshState, rebuilt per mode by SearchResultsFlowCollector, and are
 * shared through searchResults. The term lives in searchTermState and must be set before a submit
 * is emitted, because the submit carries no value. User actions launch package-level functions in
 * viewModelScope.
 */
package search.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.ErrorModel
import app.content.InclusiveState
import app.content.MutableResultHolder
import app.content.Optional
import app.content4.PageIntro
import app.feed.teaser.Teaser
import app.search.AddLastSearchTermUseCase
import app.search.GetLastSearchTermsUseCase
import app.search.GetSearchResultUseCase
import tracking.TrackingModule
import app.util.isLast
import app.events2.DocType
import kotlinx.coroutines.launch
import flow.withDefaultTimeout
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import search2.SearchResult
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * The opt-in covers flatMapLatest, mapLatest and transformLatest, which are used below.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SearchViewModel(
    getSearchResultUseCase: GetSearchResultUseCase,
    getLastSearchTermsUseCase: GetLastSearchTermsUseCase,
    addLastSearchTermUseCase: AddLastSearchTermUseCase,
    trackingModule: TrackingModule,
    config: SearchConfig,
) : ViewModel() {

    /**
     * Results holds the term read when the submit was handled, and Suggestions holds nothing.
     */
    sealed class SearchMode {
        object Suggestions : SearchMode()
        data class Results(val searchTerm: String) : SearchMode()
    }

    /**
     * showEmptyState picks NoSearchHistory only in suggestions mode and NoResults only in results
     * mode.
     */
    enum class EmptyState {
        None,
        NoSearchHistory,
        NoResults
    }

    /**
     * These shared flows have no replay or buffer, so an emit made while nothing collects them is
     * dropped. This includes any emit before mode has its first subscriber.
     */
    val suggestionRequests = MutableSharedFlow<Unit>()

    val submittedTerms = MutableSharedFlow<Unit>()

    val searchTermState = MutableStateFlow<String>("")

    /**
     * The submit branch waits for the first non-empty term, so a submit made with an empty field
     * switches to Results only once text is entered. Meanwhile the merged suggestion branch keeps
     * working. Lazily starts on the first subscriber and then runs for the life of viewModelScope.
     */
    val mode: StateFlow<SearchMode> = merge(
        suggestionRequests.map { SearchMode.Suggestions },
        submittedTerms.map { SearchMode.Results(searchTermState.filter { it.isNotEmpty() }.first()) }
    ).stateIn(viewModelScope, SharingStarted.Lazily, SearchMode.Suggestions)

    val refreshRequests = MutableSharedFlow<Unit>()

    /**
     * We may only allow to refresh on suggestions.
     */
    val isRefreshEnabled: Flow<Boolean> = mode.map { it is SearchMode.Suggestions }
        .distinctUntilChanged()

    val configKey: String = config.name

    /**
     * Each mode change cancels the previous result flow via transformLatest. It then hands this
     * collector, the new mode and the refresh trigger to SearchResultsFlowCollector, which does
     * the emitting.
     */
    val refreshState = MutableResultHolder(true) { refreshTrigger ->
        mode.transformLatest { mode ->
            val searchResults = flow<InclusiveState<SearchResult>> { SearchResultsFlowCollector(
                this,
                mode,
                refreshTrigger,
                addLastSearchTermUseCase,
                trackingModule,
                getSearchResultUseCase
            ) }
            emitAll(searchResults)
        }
    }

    /**
     * The initial state has no data, no error and is not loading, so the Results branches below
     * show nothing until a real state arrives.
     */
    val searchResults = refreshState.stateFlow
        .stateIn(
            viewModelScope,
            withDefaultTimeout(),
            InclusiveState(Optional.Empty, Optional.Empty, false)
        )

    /**
     * Items to show for the current mode: the last search terms for suggestions, the content of
     * the search result for results.
     */
    val items = mode.flatMapLatest { mode ->
        when (mode) {
            is SearchMode.Suggestions -> searchTermState.mapLatest<String, List<SearchAction>> { term ->
                if (
                    term.isNotEmpty() &&
                    getLastSearchTermsUseCase.execute().firstOrNull() == null
                ) {
                    // Chosen only when text is typed and the history lookup yields no first value.
                    // A non-null history is listed instead, even while typing.
                    listOf(SearchAction.StartSearch(term))
                } else {
                    // Show a search header followed by the last search terms
                    val terms = getLastSearchTermsUseCase.execute().firstOrNull()
                    // The lookup runs a second time here. For example, terms ["a","b"] give
                    // SearchHeader, LastSearch("a"), LastSearch("b"), while a null or empty list
                    // gives no items.
                    if (terms.isNullOrEmpty()) emptyList() else {
                        val prefix = listOf(SearchAction.SearchHeader(SearchHeaderType.LAST_SEARCH))
                        val any: List<SearchAction> = terms.map { SearchAction.LastSearch(it) }
                        prefix + any
                    }
                }
            }
            is SearchMode.Results -> searchResults.map { state ->
                when (val data = state.data) {
                    is Optional.Just -> {
                        val content = data.value.content

                        val result = mutableListOf<SearchAction>()
                        // For example, content [Teaser A, PageIntro P, Teaser B] becomes
                        // Teaser(A), Empty, SearchIntro(P), Teaser(B). The padding follows a
                        // teaser even when an intro comes next, and other content types are
                        // dropped.
                        content
                            .forEachIndexed { index, contentItem ->
                                val isLastItem = isLast(content, index)
                                val contentItems = when (contentItem) {
                                    is Teaser -> {
                                        listOf(SearchAction.Teaser(contentItem))
                                            .let { teasers ->
                                                if (isLastItem) {
                                                    teasers
                                                } else {
                                                    // adds a padding between two articles, without adding it after the last item of the list
                                                    teasers + SearchAction.Empty
                                                }
                                            }
                                    }
                                    is PageIntro -> {
                                        listOf(SearchAction.SearchIntro(contentItem))
                                    }
                                    else -> emptyList()
                                }

                                result += contentItems
                            }

                        result
                    }
                    is Optional.Empty -> emptyList()
                }
            }
        }
    }

    val showEmptyState = mode.flatMapLatest { mode ->
        when (mode) {
            is SearchMode.Suggestions -> {
                // Unlike items, this follows every emission of the history flow, not only its
                // first.
                getLastSearchTermsUseCase.execute().map { pastSearch ->
                    if (pastSearch.isEmpty()) EmptyState.NoSearchHistory else EmptyState.None
                }
            }
            is SearchMode.Results -> {
                searchResults.map { searchResult ->
                    val result = searchResult.data
                    // Data that is still Empty, whether not yet loaded or failed, maps to None.
                    // NoResults therefore needs a loaded result whose content list is empty.
                    if (result is Optional.Just && result.value.content.isEmpty()) {
                        EmptyState.NoResults
                    } else {
                        EmptyState.None
                    }
                }
            }
        }
    }

    val error = mode
        .flatMapLatest {
            // Errors are reported only in results mode, and suggestions always give null.
            when (it) {
                is SearchMode.Suggestions -> flowOf(null)
                is SearchMode.Results -> {
                    searchResults.map {
                        it.getError()?.let { ErrorModel.DEFAULT_FACTORY.create(it) }
                    }
                }
            }
        }

    val isRefreshing = mode
        .flatMapLatest {
            // Suggestions never show a loading indicator; in results mode the flag follows the
            // current result state.
            when (it) {
                is SearchMode.Suggestions -> flowOf(false)
                is SearchMode.Results -> {
                    searchResults.map {
                        it.isLoading
                    }
                }
            }
        }

    /**
     * refresh and refreshRequests are the same flow object, so emits on either reach the same
     * collectors.
     */
    val refresh = refreshRequests

    /** The submitted term, to show in the search field (also when a last search is repeated). */
    val refreshSignal: Flow<String> = submittedTerms.map { searchTermState.value }

    fun getDocType() = DocType.Search

    /**
     * The package qualifier makes the call reach the top-level function rather than this member of
     * the same name. Launching in viewModelScope cancels the work when the view model is cleared.
     */
    fun startInput() { viewModelScope.launch { search.ui.startInput(this@SearchViewModel) } }

    fun startSearch() { viewModelScope.launch { search.ui.startSearch(this@SearchViewModel) } }

    /**
     * The query is passed on to the package-level function, which receives this view model as
     * well.
     */
    fun repeatLastSearch(query: String) { viewModelScope.launch { search.ui.repeatLastSearch(this@SearchViewModel, query) } }

    /** A pull to refresh reloads the results past the HTTP cache. */
    fun refresh() = refreshState.setEnabled(true)
}
