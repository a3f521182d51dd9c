package search.ui

/**
 * Emits a submit signal without changing the current search term.
 */
internal suspend fun startSearch(viewModel: SearchViewModel) {
    viewModel.submittedTerms.emit(Unit)
}
