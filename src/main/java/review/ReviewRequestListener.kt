package review

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import news.article.data.InAppReviewLauncher

/**
 * Keeps the fetched review info on the launcher for its next launchReviewFlow; a failed request
 * leaves it unchanged.
 */
class ReviewRequestListener(private val launcher: InAppReviewLauncher) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) launcher.reviewInfo = task.result
    }
}
