/*
 * Exposes the view model's login redirect handling as a callable that returns the Job it starts.
 */
package article.content

import kotlinx.coroutines.Job

class HandleLoginRedirectFunction(private val viewModel: ArticleDetailViewModel) {
    operator fun invoke(): Job = viewModel.handleLoginRedirect()
}
