/*
 * Runs one search in results mode. It saves the term through the add-last-search use case, records
 * a search-triggered tracking event, then forwards every state from the result use case to the
 * collector.
 */
package search.ui

import app.search.AddLastSearchTermUseCase
import app.search.GetSearchResultUseCase
import app.content.InclusiveState
import app.events2.SearchTriggeredEvent
import tracking.TrackingModule
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import search.ui.SearchViewModel.SearchMode
import search2.SearchResult

suspend fun SearchResultsInnerCollector(
    flowCollector: FlowCollector<InclusiveState<SearchResult>>,
    upstreamValue: Any?,
    searchRepository: AddLastSearchTermUseCase,
    searchState: SearchMode.Results,
    eventTracker: TrackingModule,
    getSearchResultUseCase: GetSearchResultUseCase
) {
    // Values come from the boolean refresh flow; any other type throws ClassCastException.
    val refreshing = upstreamValue as Boolean

    searchRepository(searchState.searchTerm)
    eventTracker.track(
        SearchTriggeredEvent(searchState.searchTerm)
    )

    // The refresh flag goes first and the term second.
    val results = getSearchResultUseCase(refreshing, searchState.searchTerm)
    flowCollector.emitAll(results)
}
