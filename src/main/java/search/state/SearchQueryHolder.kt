package search.state

import kotlinx.coroutines.flow.Flow

/**
 * The flow may emit null, while setQuery only accepts non-null strings.
 */
interface SearchQueryHolder {

    /**
     * The search query flow.
     */
    val queryFlow: Flow<String?>

    /**
     * Set the current search query.
     */
    fun setQuery(query: String)
}
