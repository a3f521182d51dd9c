/*
 * Posted by IolSession.init after the session start task is submitted. Calls onInit with the
 * shared Application on every listener in the static listener array.
 */
package app.events3;

import android.app.Application;

import app.push5.Task;
import collection.ListenerArray;

public final class InitNotifier extends Task {
    public InitNotifier() {
        super(1);
    }

    @Override
    public final void execute() {
        ListenerArray listenerArray = IolSession.listeners;
        Application application = IolSession.application;
        SessionListener[] sessionListeners = (SessionListener[]) listenerArray.items;

        for (SessionListener listener : sessionListeners) {
            listener.onInit(application);
        }

    }
}
