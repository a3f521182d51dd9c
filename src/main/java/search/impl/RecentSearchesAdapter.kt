/*
 * Exposes the repository's recent search terms flow through the recent-searches use case, without
 * transforming it.
 */
package search.impl

import app.search.GetLastSearchTermsUseCase
import kotlinx.coroutines.flow.Flow
import search.domain.SearchRepository

class RecentSearchesAdapter(private val searchRepository: SearchRepository) : GetLastSearchTermsUseCase {
    override fun getRecentSearches(): Flow<List<String>> {
        return searchRepository.getLastSearchTerms()
    }
}
