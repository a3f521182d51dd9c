package app.tasks;

import android.content.SharedPreferences;

import app.events3.EventDispatcher;

/**
 * A deferred job of the tracking SDK on its dispatcher. Kind 1: apply the consent values of the
 * changed preferences.
 */
public final class TrackerTask implements Runnable {
    public final EventDispatcher tracker;
    public final SharedPreferences preferences;
    public final int kind;

    public TrackerTask(EventDispatcher tracker, SharedPreferences preferences, int kind) {
        this.tracker = tracker;
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            tracker.pendingPreferenceTask = null;
            tracker.applyConsentFromPrefs(preferences);
        }
    }
}
