/*
 * Queues the work a dispatcher does when the app returns to the foreground: cache load, cache
 * flush, an optional config check, the EnterForeground event and storage cleanup, submitted in
 * that order.
 */
package app.events3;

import app.push5.Task;

public final class ForegroundTask extends Task {
    public final EventDispatcher session;

    public ForegroundTask(EventDispatcher eventDispatcher) {
        super(1);
        this.session = eventDispatcher;
    }

    @Override
    public final void execute() {
        EventDispatcher eventDispatcher = session;
        eventDispatcher.submitTask(new CacheLoadTask(eventDispatcher));
        eventDispatcher = session;
        eventDispatcher.submitTask(new FlushCacheTask(eventDispatcher));
        eventDispatcher = session;
        // The skip flag suppresses exactly one config check and is cleared here. A disabled
        // dispatcher gets no check at all.
        if (eventDispatcher.skipNextConfigCheck) {
            eventDispatcher.skipNextConfigCheck = false;
        } else if (eventDispatcher.enabled) {
            eventDispatcher.submitTask(new ConfigCheckTask(eventDispatcher));
        }

        session.sendEvent(new ApplicationEvent(ApplicationEvent.ApplicationState.EnterForeground));
        eventDispatcher = session;
        eventDispatcher.submitTask(new StorageCleanupTask(eventDispatcher));
    }
}
