/*
 * Prepares a dispatcher when a session is initialized. It requires the bundled default config,
 * creates event storage, and seeds the config cache from resources when no cache exists. It then
 * queues stalled-event handling, re-enables a disabled dispatcher, queues a config check and
 * dispatches with flush true.
 */
package app.events3;

import android.content.Context;

import app.push5.Task;
import storage.EventStorage;

import java.io.FileNotFoundException;

public final class StartSessionTask extends Task {
    public final EventDispatcher session;

    public StartSessionTask(EventDispatcher eventDispatcher) {
        super(1);
        this.session = eventDispatcher;
    }

    @Override
    public final void execute() {
        EventDispatcher eventDispatcher = session;
        // A zero resource id means there is no bundled default config, and the task aborts with an
        // exception.
        if (!(RemoteConfig.getDefaultResourceId(eventDispatcher.context, eventDispatcher.sessionType) != 0 )) {
            throw new RuntimeException("The INFOnline default config file could not be found! Please make sure you included the INFOnline Library correctly (see Integration Guide)!");
        }

        EventDispatcher eventDispatcher2 = this.session;
        // Storage is created on every start; ConfigCheckTask nulls it again when offline mode is
        // off.
        eventDispatcher2.storage = new EventStorage(eventDispatcher2.context);
        Context context = eventDispatcher2.context;
        SessionType sessionType = eventDispatcher2.sessionType;

        try {
            // Only a missing cache file triggers seeding. The FileNotFoundException catch must
            // come before the general one because it is a subclass.
            RemoteConfig.loadCached(context, sessionType);
        }
        catch (FileNotFoundException exception) {
            Logger2.info("No cached config file found - initializing config cache.");
            try {
                // Failures while seeding are logged, and the start continues.
                RemoteConfig loaded = RemoteConfig.loadDefault(context, sessionType);
                loaded.saveCached(context, sessionType);
                Logger2.info("Writing config file from resources to cache.");
            }
            catch (Exception e) {
                Logger2.error(e + " while reading config file from cache: " + e.getMessage());
            }
        }
        catch (Exception e) {
            Logger2.error(e + " while reading config file from cache: " + e.getMessage());
        }

        EventDispatcher eventDispatcher3 = this.session;
        eventDispatcher3.submitTask(new app.events3.StalledEventsTask(eventDispatcher3));

        EventDispatcher eventDispatcher4 = this.session;
        // A dispatcher disabled earlier is re-enabled here, and its type and privacy setting are
        // logged.
        if (!eventDispatcher4.enabled) {
            SessionType sessionType2 = eventDispatcher4.sessionType;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(sessionType2.state);
            stringBuilder.append(" -> privacySetting: ");
            stringBuilder.append(session.eventListener);
            String message = String.format("<%s> IOLSession has been restarted.", new Object[]{stringBuilder.toString()});
            Logger2.info(message);
            eventDispatcher4.enabled = true;
        }

        Logger2.debug("Checking config onStartSession");

        EventDispatcher eventDispatcher5 = this.session;
        // The config check is only queued, while dispatchEvents runs directly inside this task.
        eventDispatcher5.submitTask(new app.events3.ConfigCheckTask(eventDispatcher5));
        eventDispatcher5.dispatchEvents(true);
    }
}
