/*
 * Produces its signal by submitting a SignalCallable, built from this source with kind 1, to the
 * injected executor, and reports it under a fixed signal id.
 */
package ads;

import android.content.Context;

public final class ContextSignalSource implements SignalSource {
    public final TaskExecutor executor;
    public final Context context;

    public ContextSignalSource(TaskExecutor executor, Context context) {
        this.executor = executor;
        this.context = context;
    }

    @Override
    public final PendingResult buildSignal() {
        // The result is pending until the executor runs the callable.
        return this.executor.submit(new SignalCallable(this, 1));
    }

    @Override
    public final int getSignalId() {
        return 39;
    }
}
