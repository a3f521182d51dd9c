package app.search

import kotlinx.coroutines.flow.Flow

/**
 * The last search terms, newest first.
 */
interface GetLastSearchTermsUseCase {
    fun getRecentSearches(): Flow<List<String>>

    fun execute() = getRecentSearches()
}
