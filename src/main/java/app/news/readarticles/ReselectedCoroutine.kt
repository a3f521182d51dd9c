/*
 * Emits Idle into the view model's reselect channel and suspends until the current collectors have
 * taken it.
 */
package app.news.readarticles

class ReselectedCoroutine constructor(
    private val viewModel: BookmarkedArticlesViewModel,
){
    suspend operator fun invoke() {
        viewModel.reselectChannel.emit(BookmarkedArticlesViewModel.ListState.Idle)
    }
}
