/*
 * Keeps one counter object per session type, read once from the "infonline_stats" preferences and
 * written back after each change. getInstance builds each store lazily under the class lock, and
 * addDiscarded adds to "overallDroppedEvents" and saves the whole JSON under the session type's
 * name. Stored text that does not parse leaves the counters empty.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

import app.events3.SessionType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

/**
 * Counters of the tracking SDK per session type, kept in shared preferences:
 * "overallDroppedEvents" counts the events dropped without being sent.
 */
public final class StatsStore {
    private static final Map<SessionType, StatsStore> instances = new EnumMap<>(SessionType.class);

    public final JSONObject stats;
    private final SharedPreferences prefs;
    private final String key;

    private StatsStore(Context context, SessionType sessionType) {
        this.prefs = context.getSharedPreferences("infonline_stats", Context.MODE_PRIVATE);
        this.key = sessionType.name();
        JSONObject stored;
        try {
            // A session type with nothing stored reads as "{}", so it starts with no counters.
            stored = new JSONObject(prefs.getString(key, "{}"));
        } catch (JSONException e) {
            stored = new JSONObject();
        }
        this.stats = stored;
    }

    public static synchronized StatsStore getInstance(Context context, SessionType sessionType) {
        StatsStore store = instances.get(sessionType);
        if (store == null) {
            // The application context keeps the cached store from holding on to an activity.
            store = new StatsStore(context.getApplicationContext(), sessionType);
            instances.put(sessionType, store);
        }
        return store;
    }

    public synchronized void addDiscarded(long count) {
        try {
            // optLong reads an absent counter as 0; for example, a stored 5 plus a count of 3
            // gives 8.
            stats.put("overallDroppedEvents", stats.optLong("overallDroppedEvents", 0L) + count);
        } catch (JSONException e) {
            return;
        }
        // apply saves in the background, and the in-memory stats already hold the new value.
        prefs.edit().putString(key, stats.toString()).apply();
    }
}
