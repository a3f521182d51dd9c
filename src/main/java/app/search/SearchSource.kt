/*
 * Declares a search that emits state-wrapped results for a term, with a refresh flag.
 */
package app.search

import app.content.State
import kotlinx.coroutines.flow.Flow
import search2.SearchResult

interface SearchSource {
    fun search(refresh: Boolean, searchTerm: String): Flow<State<SearchResult>>

}
