/*
 * Carries the review manager, a logger tagged OnRequestInstallCallback and the completion source
 * that the review flow request hands to the remote service.
 */
package review;

import remote.Logger;
import remote.ReviewCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestInstallCallback extends ReviewCallback {
    public final ReviewManager manager;
    public final Logger logger;
    public final TaskCompletionSource callback;

    /**
     * Each instance builds its own logger.
     */
    public RequestInstallCallback(ReviewManager reviewManager, TaskCompletionSource callback) {
        Logger logger = new Logger("OnRequestInstallCallback");
        this.manager = reviewManager;
        this.logger = logger;
        this.callback = callback;
    }
}
