package util;

import org.json.JSONArray;
import org.json.JSONObject;

/** Event queue helpers of the tracking SDK. */
public final class EventArrays {
    private EventArrays() {
    }

    /**
     * The events younger than ttlSeconds, by their "timestamp" (seconds); events without a
     * timestamp are kept.
     */
    public static JSONArray prune(JSONArray events, int ttlSeconds) {
        double oldest = System.currentTimeMillis() / 1000.0 - ttlSeconds;
        JSONArray kept = new JSONArray();
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.optJSONObject(i);
            if (event == null || !event.has("timestamp") || event.optDouble("timestamp") >= oldest) {
                kept.put(events.opt(i));
            }
        }
        return kept;
    }
}
