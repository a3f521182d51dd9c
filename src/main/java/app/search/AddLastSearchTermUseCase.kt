package app.search

/**
 * Stores a term among the last search terms.
 */
interface AddLastSearchTermUseCase {
    suspend fun saveSearch(searchTerm: String)

    suspend operator fun invoke(searchTerm: String) = saveSearch(searchTerm)
}
