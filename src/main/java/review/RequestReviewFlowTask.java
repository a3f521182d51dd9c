/*
 * Runs the remote call that asks the bound review service for a review flow, passing a
 * RequestInstallCallback that shares the completion source this task keeps.
 */
package review;

import android.os.RemoteException;

import remote.RemoteTask;
import remote.ReviewService;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestReviewFlowTask extends RemoteTask {
    public final TaskCompletionSource callback;
    public final ReviewManager manager;

    public RequestReviewFlowTask(ReviewManager reviewManager, TaskCompletionSource taskSource, TaskCompletionSource callback) {
        super(taskSource);
        this.manager = reviewManager;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // Needs the connection's service to be a ReviewService; a RemoteException is logged and
        // fails callback wrapped in a RuntimeException.
        try {
            ((ReviewService) this.manager.connection.service).requestReviewFlow(this.manager.packageName, RequestExtras.build(), new RequestInstallCallback(this.manager, this.callback));
        } catch (RemoteException e) {
            ReviewManager.logger.error(e, "error requesting in-app review for %s", this.manager.packageName);
            this.callback.setException(new RuntimeException(e));
        }
    }
}
