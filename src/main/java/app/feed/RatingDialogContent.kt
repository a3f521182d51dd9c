/*
 * Composable holder that draws ArticleTopBarContent from the current values of two observed
 * states, passing a NavigateBackAction newly built for the view model on each invocation.
 */
package app.feed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.article.ArticleTopBarContent
import article.content.ArticleDetailViewModel

class RatingDialogContent(
    val viewModel: ArticleDetailViewModel,
    val showDialog: State<Boolean>,
    val state: State<ArticleDetailViewModel.ToolbarMenuIconsState>,
) {
    @Composable
    operator fun invoke() {
        ArticleTopBarContent(showDialog.value, NavigateBackAction(viewModel), viewModel, state.value)
    }
}
