/*
 * Sets the search term to the query, then emits a submit signal.
 */
package search.ui

internal suspend fun repeatLastSearch(viewModel: SearchViewModel, query: String) {
    viewModel.searchTermState.emit(query)
    viewModel.submittedTerms.emit(Unit)
}
