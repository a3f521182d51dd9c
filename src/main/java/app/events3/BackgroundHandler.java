package app.events3;

import android.content.Context;

/**
 * What a session does when the app goes to the background: it keeps the in-memory queue in the
 * event cache (so the events outlive the process) and drops the stale cached ones.
 */
public final class BackgroundHandler {
    private final EventDispatcher dispatcher;

    public BackgroundHandler(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void handle(Context context) {
        new SendEventsTask(dispatcher).run();
        dispatcher.cacheStore.cleanup(context);
    }
}
