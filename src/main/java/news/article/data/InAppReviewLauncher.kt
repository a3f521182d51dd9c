package news.article.data

import app.activity.CurrentActivityProvider
import android.content.Context
import android.content.Intent
import android.util.Log
import ce.k_2
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewException
import review.ReviewRequestListener
import u4.u_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import review.ReviewInfo
import review.ReviewManager
import review.ReviewManagerHolder
import review.RequestReviewFlowTask
import review.ReviewResultReceiver

class InAppReviewLauncher(context: Context, private val provider: CurrentActivityProvider) : ReviewLauncher {
    /**
     * The application context is preferred so the manager does not keep an Activity alive.
     */
    private val reviewManager = ReviewManagerHolder(ReviewManager(context.applicationContext ?: context))
    /**
     * Stays null until assigned, and launchReviewFlow does nothing until then.
     */
    var reviewInfo: ReviewInfo? = null

    override fun launchReviewFlow() {
        // Launching needs both a current activity and fetched reviewInfo; otherwise it returns
        // silently.
        val activity = provider.currentActivity() ?: return
        val reviewInfo = reviewInfo ?: return
        if (reviewInfo.isNoOp()) {
            Tasks.forResult<Void>(null)
        } else {
            val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
            intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent())
            intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
            val taskCompletionSource = TaskCompletionSource<Void>()
            intent.putExtra("result_receiver", ReviewResultReceiver(reviewManager.handler, taskCompletionSource))
            activity.startActivity(intent)
        }
    }

    /**
     * Requests the review info from the Play Store; the result is handled by [ReviewRequestListener].
     */
    override fun requestReview() {
        val serviceClient = reviewManager.manager
        val logger = ReviewManager.logger
        logger.b("requestInAppReview (%s)", serviceClient.b)
        val task: Task<ReviewInfo>
        // Without a connection the task fails at once with ReviewException, so the listener still
        // receives a result.
        if (serviceClient.a == null) {
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore",
                        ce.h_2.c(logger.a, "Play Store app is either not installed or not the official version"))
            }
            task = Tasks.forException(ReviewException())
        } else {
            val taskCompletionSource = TaskCompletionSource<ReviewInfo>()
            val connection = serviceClient.a
            val callback = RequestReviewFlowTask(serviceClient, taskCompletionSource, taskCompletionSource)
            // Both blocks lock the same monitor, so registration and the counter update stay
            // consistent across threads.
            synchronized(connection.f) {
                connection.e.add(taskCompletionSource)
                taskCompletionSource.task.addOnCompleteListener(u_2(connection, taskCompletionSource))
            }
            synchronized(connection.f) {
                // Only log when a request already holds the connection
                if (connection.k.getAndIncrement() > 0) {
                    val connectionLogger = connection.b
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", ce.h_2.c(connectionLogger.a, "Already connected to the service."))
                    }
                }
            }
            connection.a().post(k_2(connection, taskCompletionSource, callback))
            task = taskCompletionSource.task
        }
        // One listener handles both the failed and the pending task.
        task.addOnCompleteListener(ReviewRequestListener(this))
    }

}
