/*
 * Implements the search use case by delegating to the repository's observeSearch, passing the
 * refresh flag and query unchanged and returning its flow of InclusiveState-wrapped results.
 */
package search.impl

import app.search.GetSearchResultUseCase
import app.content.InclusiveState
import kotlinx.coroutines.flow.Flow
import search2.SearchResult
import search.domain.SearchRepository

class SearchResultsAdapter(private val searchRepository: SearchRepository) : GetSearchResultUseCase {
    override fun search(refresh: Boolean, searchQuery: String): Flow<InclusiveState<SearchResult>> {
        return searchRepository.observeSearch(refresh, searchQuery)
    }
}
