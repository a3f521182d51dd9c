/*
 * Triggers a forced dispatch when offline mode is on and the storage cache file holds at least one
 * event. It does nothing when storage or config is null, or when offline mode is off.
 */
package app.events3;

import java.io.File;

import org.json.JSONArray;

import app.push5.Task;
import storage.EventStorage;

public final class FlushCacheTask extends Task {
	public final EventDispatcher dispatcher;

	@Override
	public final void run() {
		EventStorage storage = this.dispatcher.storage;
		if (storage == null) return;

		RemoteConfig config = this.dispatcher.config;
		if (config != null) {
			if (!config.offlineMode) {
				return;
			}

			SessionType type = this.dispatcher.sessionType;
			// The cached events are read only to test whether any exist. The dispatch task itself
			// handles sending them.
			JSONArray cachedEvents = storage.readEvents((File) storage.cacheFile, type);
			if ((cachedEvents != null) && (cachedEvents.length() > 0)) {
				this.dispatcher.dispatchEvents (true);
			}
		}
	}

	public FlushCacheTask(EventDispatcher paramEventDispatcher) {
		super(1);
		this.dispatcher = paramEventDispatcher;
	}
}
