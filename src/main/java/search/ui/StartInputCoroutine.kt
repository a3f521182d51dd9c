package search.ui

/**
 * Emits one Unit signal on the view model's suggestionRequests flow.
 */
internal suspend fun startInput(viewModel: SearchViewModel) {
    viewModel.suggestionRequests.emit(Unit)
}
