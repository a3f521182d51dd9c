package search.impl

import usecase.AddLastSearchTermUseCase
import repository.SearchRepository

/**
 * Passes each search term to the repository unchanged, with no trimming or empty check.
 */
class SearchHistoryAdapter(private val searchRepository: SearchRepository) : AddLastSearchTermUseCase {
    override suspend fun saveSearch(searchTerm: String) {
        searchRepository.saveSearch(searchTerm)
    }
}
