/*
 * Persists the dispatcher's current in-memory event list to storage together with the active
 * config, and skips the write when storage is not yet set.
 */
package app.events3;

import ads.BuildInfo;
import app.push5.Task;

public final class SendEventsTask extends Task {
	public final EventDispatcher dispatcher;

	@Override
	public final void run() {
		if (this.dispatcher.storage == null) {
			return;
		}

		this.dispatcher.events.length();
		this.dispatcher.events.toString();
		int level = BuildInfo.logLevel;
		// The list is written as it is, without clearing, so memory and the stored copy hold the
		// same events afterwards.
		this.dispatcher.storage.writeEvents (this.dispatcher.events, this.dispatcher.config);
	}

	public SendEventsTask (EventDispatcher paramEventDispatcher) {
		super (1);
		this.dispatcher = paramEventDispatcher;
	}
}
