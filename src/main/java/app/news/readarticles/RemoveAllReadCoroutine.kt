/*
 * Calls the view model's read-article removal use case; it suspends, so callers need a coroutine.
 */
package app.news.readarticles

class RemoveAllReadCoroutine constructor(
    private val viewModel: DeleteAllReadArticlesViewModel
) {
    suspend operator fun invoke() {
        viewModel.removeReadArticlesUseCase()
    }
}
