/*
 * Restores archived events from the storage cache file into the dispatcher's in-memory list, and
 * only when the current config has offlineMode on. Events already in memory are left in place
 * rather than overwritten, and nothing happens when storage or config is still null.
 */
package app.events3;

import java.io.File;

import app.push5.Task;
import storage.EventStorage;

public final class CacheLoadTask extends Task {
	public final EventDispatcher dispatcher;

	@Override
	public final void run() {
		if (this.dispatcher.storage == null) {
			return;
		}

		if ((this.dispatcher.config != null) && (this.dispatcher.config.offlineMode != false)) {
			if ((this.dispatcher.events != null) && (this.dispatcher.events.length() > 0)) {
				Logger2.logVerbose(this.dispatcher.events.length() + " cached events still in memory");
			} else {
				EventStorage localEventStorage = this.dispatcher.storage;
				SessionType localSessionType = this.dispatcher.sessionType;
				// readEvents replaces the list outright. This is safe only because the branch is
				// reached when the list is null or empty.
				this.dispatcher.events = localEventStorage.readEvents((File) localEventStorage.cacheFile, localSessionType);
				if (this.dispatcher.events.length() > 0) {
					Logger2.logVerbose("Unarchived " + this.dispatcher.events.length() + " cached events");
				}

			}
		}
	}

	public CacheLoadTask(EventDispatcher dispatcher) {
		super(1);
		this.dispatcher = dispatcher;
	}
}
