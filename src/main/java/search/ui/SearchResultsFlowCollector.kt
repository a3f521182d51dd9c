/*
 * Turns the current search mode into a stream of search result states. In results mode, each value
 * of the boolean flow starts a search, and transformLatest cancels any earlier run still in
 * progress, so only the newest refresh emits. In suggestions mode nothing is emitted and the call
 * returns at once.
 */
package search.ui

import app.search.AddLastSearchTermUseCase
import app.search.GetSearchResultUseCase
import app.content.InclusiveState
import tracking.TrackingModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest
import search.ui.SearchViewModel.SearchMode
import search2.SearchResult

suspend fun SearchResultsFlowCollector(
    flowCollector: FlowCollector<InclusiveState<SearchResult>>,
    upstreamValue: SearchMode,
    flow: Flow<Boolean>,
    repository: AddLastSearchTermUseCase,
    eventTracker: TrackingModule,
    getSearchResultUseCase: GetSearchResultUseCase
) {
    // emitAll suspends until the inner flow completes, so the results branch lasts as long as the
    // boolean flow keeps going.
    when (upstreamValue) {
        is SearchMode.Results -> flowCollector.emitAll(
            flow.transformLatest { refreshing ->
                SearchResultsInnerCollector(
                    this,
                    refreshing,
                    repository,
                    upstreamValue,
                    eventTracker,
                    getSearchResultUseCase
                )
            })

        is SearchMode.Suggestions -> flowCollector.emitAll(emptyFlow())
    }
}
