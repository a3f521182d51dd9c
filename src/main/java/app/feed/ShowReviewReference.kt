package app.feed

import app.settings.IntPref
import app.settings.LongPref
import article.content.ArticleDetailViewModel
import java.util.Date
import java.util.concurrent.TimeUnit

class ShowReviewReference(
    private val viewModel: ArticleDetailViewModel,
) : () -> Boolean {
    override fun invoke(): Boolean {
        var shouldAskForReview = false
        val settings = viewModel.settingModule
        val readArticlesCount: Int = settings.getOrDefault(
            key = IntPref(),
            defaultValue = 0
        )

        // Needs strictly more than 30 read articles; a missing count reads as 0, so it never
        // qualifies.
        if (readArticlesCount > 30) {
            // only show, if you read a minimum amount of articles
            val lastAskedForReview = settings.getOrDefault(key = LongPref(), defaultValue = 0L)
            // With no stored timestamp the value is 0, so the gap counts from the epoch and always
            // exceeds 180.
            val daysSinceLastReview = TimeUnit.MILLISECONDS.toDays(
                Date().time - Date(lastAskedForReview).time
            )
            if (daysSinceLastReview > 180) {
                // at most once every 180 days, show a review
                settings.put(key = LongPref(), Date().time)
                viewModel.reviewProvider.requestReview()
            }
            // True only in the call that requested the review; the store dialog launches it.
            shouldAskForReview = daysSinceLastReview > 180
        }
        return shouldAskForReview
    }
}
