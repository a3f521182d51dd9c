package news.article.data

import app.activity.CurrentActivityProvider
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import review.ReviewRequestListener
import com.google.android.gms.tasks.Task
import review.ReviewManagerHolder

class InAppReviewLauncher(context: Context, private val provider: CurrentActivityProvider) : ReviewLauncher {
    /**
     * The application context is preferred so the manager does not keep an Activity alive.
     */
    private val reviewManager = ReviewManagerHolder(ReviewManagerFactory.create(context.applicationContext ?: context))
    /**
     * Stays null until assigned, and launchReviewFlow does nothing until then.
     */
    var reviewInfo: ReviewInfo? = null

    override fun launchReviewFlow() {
        // Launching needs both a current activity and fetched reviewInfo; otherwise it returns
        // silently. The Play library shows its dialog activity, or does nothing for a no-op info.
        val activity = provider.currentActivity() ?: return
        val reviewInfo = reviewInfo ?: return
        reviewManager.manager.launchReviewFlow(activity, reviewInfo)
    }

    /**
     * Requests the review info from the Play Store; the result is handled by [ReviewRequestListener].
     */
    override fun requestReview() {
        // Without the Play Store the task fails with ReviewException, so the listener still
        // receives a result.
        val task: Task<ReviewInfo> = reviewManager.manager.requestReviewFlow()
        // One listener handles both the failed and the pending task.
        task.addOnCompleteListener(ReviewRequestListener(this))
    }

}
