/*
 * Asks the dispatcher's CacheStorage to clean up its files, using the dispatcher's context, as a
 * Task.
 */
package app.events3;

import app.push5.Task;

public final class StorageCleanupTask extends Task {
	public final EventDispatcher dispatcher;

	@Override
	public final void run() {
		this.dispatcher.cacheStore.cleanup(this.dispatcher.context);
	}

	public StorageCleanupTask(EventDispatcher dispatcher) {
		super(1);
		this.dispatcher = dispatcher;
	}
}
