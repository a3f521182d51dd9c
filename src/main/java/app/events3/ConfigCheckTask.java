/*
 * Refreshes a dispatcher's config on the task queue and then applies the settings that depend on
 * it.
 */
package app.events3;

import android.content.Context;

import app.push5.Task;

public final class ConfigCheckTask extends Task {
    public final EventDispatcher session;

    public ConfigCheckTask(EventDispatcher eventDispatcher) {
        super(1);
        this.session = eventDispatcher;
    }

    @Override
    public final void execute() {
        EventDispatcher eventDispatcher = this.session;
        Context context = eventDispatcher.context;
        SessionType sessionType = eventDispatcher.sessionType;
        // The steps below read the new config, so it must be stored first.
        eventDispatcher.config = ConfigFetcher.loadConfig(context, sessionType);
        eventDispatcher = this.session;
        // Only SZM sessions copy the config's automatic-processing flag into the dispatcher.
        if (eventDispatcher.sessionType == SessionType.SZM) {
            EventDispatcher.setAutoProcessing(eventDispatcher, eventDispatcher.config.isAutomaticProcessEnabled());
        }
        eventDispatcher = this.session;
        // When offline mode is off, the event storage is dropped by nulling it.
        if (!eventDispatcher.config.offlineMode) {
            eventDispatcher.storage = null;
        }
        StringBuilder builder = new StringBuilder("Using config: ");
        Logger2.info(builder.append(session.config).toString());
    }
}
