/*
 * Forces a dispatcher's config to be reloaded or replaced, depending on the update reason. The
 * stored expiry is always reset to time zero first. Reason C2 then deletes the cached config and
 * swaps in the config from RemoteConfig.load. C3 deletes the cache and loads a config through
 * ConfigFetcher. Any other reason stops after the expiry reset. For SZM sessions the
 * automatic-processing flag is then reapplied from whichever config is current.
 */
package app.events3;

import android.content.Context;

import ads.BuildInfo;

import app.push5.Task;

import java.util.Date;
import java.util.Objects;

public final class ConfigResetTask extends Task {
    public final EventDispatcher session;
    public final ConfigUpdateReason type;

    public ConfigResetTask(EventDispatcher eventDispatcher, ConfigUpdateReason configUpdateReason) {
        super(1);
        this.session = eventDispatcher;
        this.type = configUpdateReason;
    }

    @Override
    public final void execute() {
        Objects.toString(type);
        int code = BuildInfo.code;
        EventDispatcher eventDispatcher = session;
        Context context = eventDispatcher.context;
        SessionType sessionType = eventDispatcher.sessionType;
        // The same Date object is written and then logged, so the log shows exactly the stored
        // expiry.
        Date date = new Date(0L);
        ConfigFetcher.ConfigExpiry.writeExpiryDate(context, date, sessionType);
        Logger2.debug(type + ": Resetting config expiration date to " + DateUtils.formatDate(date));
        if (type == ConfigUpdateReason.C2) {
            // The old version is logged before deletion because the config object is replaced a
            // few steps later.
            Logger2.debug(type + ": Deleted current cached config: " + session.config.configVersion);

            Objects.toString(type);
            session.config.toString();

            eventDispatcher = session;
            RemoteConfig.deleteCached(eventDispatcher.context, eventDispatcher.sessionType);
            eventDispatcher = session;
            RemoteConfig defaultConfig = RemoteConfig.load(eventDispatcher.context, eventDispatcher.sessionType);
            eventDispatcher.config = defaultConfig;
            Logger2.debug(type + ": Using default config: " + session.config.configVersion);

            Objects.toString(type);
            session.config.toString();

        } else if (type == ConfigUpdateReason.C3) {
            Logger2.debug(type + ": Deleted current cached config: " + session.config.configVersion);

            Objects.toString(type);
            session.config.toString();

            eventDispatcher = session;
            RemoteConfig.deleteCached(eventDispatcher.context, eventDispatcher.sessionType);
            eventDispatcher = session;
            // Unlike the C2 branch, this goes through ConfigFetcher rather than RemoteConfig.load.
            eventDispatcher.config = ConfigFetcher.loadConfig(eventDispatcher.context, eventDispatcher.sessionType);
            Logger2.debug(type + ": Using config: " + session.config.configVersion);

            Objects.toString(type);
            session.config.toString();

        }

        eventDispatcher = session;
        SessionType sessionType2 = eventDispatcher.sessionType;
        SessionType sessionType3 = SessionType.SZM;
        // Runs for every reason, including ones that left the config unchanged, so the flag always
        // matches the config now in use.
        if (sessionType2 == sessionType3) {
            EventDispatcher eventDispatcher2 = session;
            EventDispatcher.setAutoProcessing(eventDispatcher2, eventDispatcher2.config.isAutomaticProcessEnabled());
        }
    }
}
