package app.search

import app.content.InclusiveState
import kotlinx.coroutines.flow.Flow
import search2.SearchResult

/**
 * Searches the articles for a query; refresh bypasses the HTTP cache.
 */
interface GetSearchResultUseCase {
    fun search(refresh: Boolean, searchQuery: String): Flow<InclusiveState<SearchResult>>

    operator fun invoke(refresh: Boolean, searchQuery: String) = search(refresh, searchQuery)
}
