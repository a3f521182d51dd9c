/*
 * Used as a callback, it calls clearCache on the view model.
 */
package app.feed

import article.content.ArticleDetailViewModel

class RefreshReference(
    private val viewModel: ArticleDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearCache()
    }
}
