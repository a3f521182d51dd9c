package cache;

import android.content.Context;

import app.events3.RemoteConfig;
import app.events3.SessionType;
import storage.EventStorage;

import org.json.JSONArray;

/**
 * The tracking SDK's event cache of one session type (EventStorage's cache file). cleanup drops
 * the cached events older than the cache TTL of the session's config.
 */
public final class CacheStorage {
    public final SessionType sessionType;

    public CacheStorage(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    public void cleanup(Context context) {
        EventStorage storage = new EventStorage(context);
        if (!storage.cacheFile.exists()) {
            return;
        }
        JSONArray events = storage.readEvents(storage.cacheFile, sessionType);
        storage.writeEvents(events, RemoteConfig.load(context, sessionType));
    }
}
