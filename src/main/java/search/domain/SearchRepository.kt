package search.domain

import app.content.InclusiveState
import kotlinx.coroutines.flow.Flow
import search2.SearchResult

/**
 * Search results from the remote source and the last search terms kept on the device.
 */
interface SearchRepository {
    fun observeSearch(searchApi: Boolean, searchQuery: String): Flow<InclusiveState<SearchResult>>

    suspend fun addLastSearchTerm(searchTerm: String)

    fun getLastSearchTerms(): Flow<List<String>>
}
