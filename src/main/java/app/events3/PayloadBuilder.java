/*
 * Builds the JSON request body for one session type. The constructor snapshots the offer, hybrid
 * and customer identifiers, the privacy type, the hashing mode, device info and stats from the
 * current session and remote config. Chained add methods each write one section into a single
 * shared payload object. build stamps protocolVersion and returns that same object. The session's
 * state is read only at construction, so a builder reflects the session as it was when created.
 */
package app.events3;

import android.content.Context;

import ads.StatsStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public final class PayloadBuilder {
    public final String customerData;
    public final DeviceInfo deviceInfo;
    public final String hybridIdentifier;
    public final String offerIdentifier;
    public final StatsStore statsStore;
    public final Context context;
    public final RemoteConfig config;
    public final SessionType sessionType;
    public final boolean debug;
    public final String privacySetting;
    public final JSONObject payload;

    public PayloadBuilder(Context context, SessionType sessionType) {
        this.context = context.getApplicationContext();
        config = RemoteConfig.load(this.context, sessionType);
        debug = IolSession.debugMode;

        // The offer identifier is read without checking for a session, unlike the three lookups
        // below.
        offerIdentifier = IolSession.getSessionFor(sessionType).getOfferIdentifier();

        final IolSession hybridSession = IolSession.getSessionFor(sessionType);
        if (hybridSession.session != null) {
            // Without an initialised session, the hybrid identifier and customer data fall back to
            // empty strings and the privacy type to null.
            hybridIdentifier = hybridSession.session.sessionKey;
        } else {
            Logger2.warn(String.format("<%s> Can't get hybridIdentifier because IOLSession has not been initialised or has been terminated.",
                    hybridSession.getSessionType().state));
            hybridIdentifier = "";
        }

        final IolSession customerSession = IolSession.getSessionFor(sessionType);
        String customer;
        if (customerSession.session != null) {
            synchronized (customerSession) {
                final EventDispatcher sessionData = customerSession.session;
                synchronized (sessionData) {
                    customer = sessionData.sessionId;
                }
            }
        } else {
            Logger2.warn(String.format("<%s> Can't get customer data because IOLSession has not been initialised or has been terminated.",
                    customerSession.getSessionType().state));
            customer = "";
        }
        customerData = customer;

        final IolSession privacySession = IolSession.getSessionFor(sessionType);
        final PrivacyType privacyType;
        if (privacySession.session != null) {
            // The privacy type is taken from the session's eventListener field. It decides whether
            // DeviceInfo collects any identifiers.
            privacyType = privacySession.session.eventListener;
        } else {
            Logger2.warn(String.format("<%s> Can't get privacySetting because IOLSession has not been initialised or has been terminated",
                    privacySession.getSessionType().state));
            privacyType = null;
        }
        // The config's numeric hashing value picks the matching mode. If no mode has that value,
        // MD5 stays in effect.
        RemoteConfig.HashingMode hashingMode = RemoteConfig.HashingMode.MD5;
        final int selectedHashingMode = config.hashing;
        for (RemoteConfig.HashingMode candidate : RemoteConfig.HashingMode.values()) {
            if (candidate.getValue() == selectedHashingMode) {
                hashingMode = candidate;
                break;
            }
        }
        deviceInfo = new DeviceInfo(this.context, privacyType, hashingMode);
        statsStore = StatsStore.getInstance(this.context, sessionType);
        // A missing privacy type is sent as an empty string, not omitted.
        privacySetting = (privacyType == null) ? "" : privacyType.privacyType;
        this.sessionType = sessionType;
        payload = new JSONObject();
    }

    /**
     * Each add method replaces its section if called twice and returns this, so calls can be
     * chained in any order before build.
     */
    public final PayloadBuilder addApplicationInfo() throws JSONException {
        final JSONObject application = new JSONObject();
        application.put("package", deviceInfo.packageName);
        application.put("versionName", deviceInfo.appVersionName);
        application.put("versionCode", deviceInfo.appVersionCode);
        payload.put("application", application);
        return this;
    }

    public final PayloadBuilder addClientInfo() throws JSONException {
        final JSONObject client = new JSONObject();
        client.put("osIdentifier", "android");

        // The identifier map is copied into a JSON object as is. Under PIO it appears as an empty
        // object.
        JSONObject uuids = new JSONObject(deviceInfo.uuids);
        client.put("uuids", uuids);

        final JSONObject screen = new JSONObject();
        screen.put("resolution", deviceInfo.resolution);
        screen.put("dpi", deviceInfo.dpi);
        screen.put("size", deviceInfo.screenSizeCategory);
        client.put("screen", screen);

        client.put("language", deviceInfo.language);
        client.put("country", deviceInfo.country);

        client.put("osVersion", deviceInfo.osVersion);
        client.put("platform", deviceInfo.deviceModel);
        client.put("carrier", deviceInfo.carrier);

        final NetworkUtils.ConnectionType connectionType = NetworkUtils.getConnectionType(context);
        // The network field is left out when there is no connection or its type cannot be read.
        // Otherwise it carries the type code, for example 2 for WIFI.
        if (connectionType != NetworkUtils.ConnectionType.NONE && connectionType != NetworkUtils.ConnectionType.UNKNOWN) {
            client.put("network", connectionType.value);
        }

        payload.put("client", client);
        return this;
    }

    public final PayloadBuilder addLibraryInfo() throws JSONException {
        JSONObject library = new JSONObject();
        library.put("libVersion", "2.3.1");
        library.put("configVersion", config.configVersion);
        library.put("offerIdentifier", offerIdentifier);
        library.put("privacySetting", privacySetting);
        // putOpt skips null values, so these two keys are dropped only when null. Empty strings
        // are still sent.
        library.putOpt("hybridIdentifier", hybridIdentifier);
        library.putOpt("customerData", customerData);
        if (debug) {
            library.put("debug", true);
        }
        payload.put("library", library);
        return this;
    }

    public final PayloadBuilder addStats() throws JSONException {
        JSONObject stats = new JSONObject();
        // A missing counter defaults to 0.
        long droppedEvents = ((JSONObject) statsStore.stats).optLong("overallDroppedEvents", 0L);
        stats.put("overallDroppedEvents", droppedEvents);
        if (debug) {
            Date expiryDate = ConfigFetcher.ConfigExpiry.readExpiryDate(context, sessionType);
            // The TTL is the expiry time in whole epoch seconds; for example, 1700000000999 ms
            // becomes 1700000000.
            stats.put("IOLConfigTTL", expiryDate.getTime() / 1000L);
        }
        payload.put("stats", stats);
        return this;
    }

    public final PayloadBuilder addEvents(JSONArray events) throws JSONException {
        payload.put("events", events);
        return this;
    }

    public final JSONObject build() throws JSONException {
        // JSONObject.put returns the object itself, so this returns the shared payload, not a
        // copy. Later add calls would still change it.
        return payload.put("protocolVersion", 1);
    }

}
