/*
 * Watches shared preferences for changes to four IABTCF consent keys and ignores every other key,
 * including a null key. The pending TrackerTask is kept on the tracker itself, so the next change
 * can cancel it through the tracker's main handler before scheduling a new one.
 */
package app.events3;

import android.content.SharedPreferences;

import app.tasks.TrackerTask;

import java.util.Objects;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final EventDispatcher tracker;

    public PreferenceChangeListener(EventDispatcher tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        EventDispatcher tracker = this.tracker;
        // This check runs before the key test, so a null tracker throws on every preference
        // change, not just on consent keys.
        Objects.requireNonNull(tracker);
        if (key != null && (key.equals("IABTCF_TCString") || key.equals("IABTCF_PurposeConsents")
                || key.equals("IABTCF_VendorConsents") || key.equals("IABTCF_PolicyVersion"))) {
            // debounce: replace a pending task and run it one second after the last change
            TrackerTask pending = tracker.pendingPreferenceTask;
            if (pending != null) {
                tracker.mainHandler.removeCallbacks(pending);
            }
            // The field is set before posting, so a change that comes before the delay ends finds
            // this task and cancels it.
            TrackerTask task = tracker.pendingPreferenceTask = new TrackerTask(tracker, sharedPreferences, 1);
            tracker.mainHandler.postDelayed(task, 1000L);
        }
    }
}
