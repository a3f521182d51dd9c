package search.impl

import usecase.GetSearchResultUseCase
import app.content.InclusiveState
import kotlinx.coroutines.flow.Flow
import search2.SearchResult
import repository.SearchRepository

class SearchResultsAdapter(private val searchRepository: SearchRepository) : GetSearchResultUseCase {
    /**
     * Both arguments pass through unchanged, and the caller gets the repository's own flow without
     * any mapping.
     */
    override fun search(refresh: Boolean, searchQuery: String): Flow<InclusiveState<SearchResult>> {
        return searchRepository.search(refresh, searchQuery)
    }
}
