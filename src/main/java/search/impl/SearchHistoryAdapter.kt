/*
 * Implements the save-search use case by passing each term straight to the repository's
 * add-last-search-term call.
 */
package search.impl

import app.search.AddLastSearchTermUseCase
import search.domain.SearchRepository

class SearchHistoryAdapter(private val searchRepository: SearchRepository) : AddLastSearchTermUseCase {
    override suspend fun saveSearch(searchTerm: String) {
        searchRepository.addLastSearchTerm(searchTerm)
    }
}
