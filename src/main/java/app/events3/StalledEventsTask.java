/*
 * Moves events from the storage stalled file back into the dispatcher's in-memory list and then
 * deletes the stalled file. It runs as a Task, like the other jobs that replace the shared events
 * field.
 */
package app.events3;

import java.io.File;

import org.json.JSONArray;

import util.FragmentScopeKt;
import app.push5.Task;
import storage.EventStorage;

public final class StalledEventsTask extends Task {
	public final EventDispatcher dispatcher;

	@Override
	public final void run() {
		Logger2.logVerbose ("Checking for stalled events.");
		EventStorage localEventStorage = this.dispatcher.storage;
		if ((localEventStorage != null) && (localEventStorage.hasStalledEvents ())) {
			SessionType localSessionType = this.dispatcher.sessionType;
			JSONArray localJSONArray = localEventStorage.readEvents ((File) localEventStorage.stalledFile, localSessionType);
			this.dispatcher.events.length ();
			Logger2.logVerbose ("Reenqueued " + localJSONArray.length () + " stalled events.");
			// The merge into memory happens before deleteStalledEvents, so the events are held in
			// the list by the time their file is removed.
			this.dispatcher.events = FragmentScopeKt.merge (localJSONArray, this.dispatcher.events);
			this.dispatcher.events.length ();
			localEventStorage.deleteStalledEvents ();
		} else {
			Logger2.logVerbose ("No stalled events found.");
		}
	}
	
	public StalledEventsTask(EventDispatcher dispatcher) {
		super (1);
		this.dispatcher = dispatcher;
	}
}
