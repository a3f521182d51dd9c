/*
 * Runs on the tracking thread when the started-activity count rises from zero, calling
 * onForeground with the shared Application on every listener in IolSession's static listener
 * array.
 */
package app.events3;

import android.app.Application;

import app.push5.Task;
import collection.ListenerArray;

public final class ForegroundNotifier extends Task {
    public ForegroundNotifier() {
        super(1);
    }

    @Override
    public final void execute() {
        ListenerArray listenerArray = IolSession.listeners;
        Application application = IolSession.application;
        SessionListener[] sessionListeners = (SessionListener[]) listenerArray.items;

        for (SessionListener listener : sessionListeners) {
            listener.onForeground(application);
        }

    }
}
