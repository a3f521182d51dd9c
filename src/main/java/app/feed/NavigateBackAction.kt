/*
 * An invocable action that hands back handling to the view model's navigation module.
 */
package app.feed

import article.content.ArticleDetailViewModel

class NavigateBackAction(
    private val viewModel: ArticleDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigationModule.handleBack()
    }
}
