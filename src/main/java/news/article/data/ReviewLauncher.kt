package news.article.data

/**
 * Asks the Play Store for an in-app review: requestReview fetches the review info, launchReviewFlow shows it.
 */
interface ReviewLauncher {
    fun requestReview()
    fun launchReviewFlow()
}
