/*
 * Suspend action that asks the view model's item repository to rename the given article to
 * "gemerkt".
 */
package app.news.readarticles

import app.content.Captioned

class RestoreBookmarkCoroutine constructor (
    val viewModel: BookmarkedArticlesViewModel,
    val article : Captioned
){
    suspend operator fun invoke() {
        viewModel.savedArticlesModule.rename(
            from = article,
            to = "gemerkt"
        )
    }
}
