/*
 * Passes every event it is called with to the view model's trackEvent.
 */
package app.feed

import app.events2.Event
import article.content.ArticleDetailViewModel

class RatingConfirmedReference(
    private val viewModel: ArticleDetailViewModel,
) : (Event) -> Unit {
    override fun invoke(it: Event) {
        viewModel.trackEvent(it)
    }
}
