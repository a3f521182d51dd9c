/*
 * Sends one batch of events to a collection endpoint as a single HTTP POST on whatever thread runs
 * it, then acts on the reply. run builds the payload with PayloadBuilder, gzips and Base64-encodes
 * it into an "ae" form field, posts it, and on HTTP 200 tells the session the send is complete. On
 * any other status or failure it hands the events back to the session for a later try. Config
 * codes in the reply can start a ConfigResetTask through handleConfigStatus, and in debug mode
 * handleStatusMessages logs notify, error and server debug output. The static maps are lookup
 * tables filled once when the class loads.
 */
package app.events3;

import android.content.Context;
import android.util.Base64OutputStream;

import app.layout.MessageFormatter;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Objects;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class EventDispatcher2 implements Runnable {

    /**
     * Map status codes found in a server reply to the text that handleStatusMessages logs; codes
     * in neither map are not logged.
     */
    public static HashMap<String, String> NOTIFY_MESSAGES = new HashMap<>();
    public static HashMap<String, String> ERROR_MESSAGES = new HashMap<>();
    /**
     * Keyed by each reason's own code, so a status string from the reply maps back to its enum
     * constant.
     */
    public static HashMap<String, ConfigUpdateReason> CONFIG_CODES = new HashMap<>();

    static {
        NOTIFY_MESSAGES.put("N1", "No uuid found, anonymous usage.");
        NOTIFY_MESSAGES.put("N2", "OfferIdentifier not set.");
        NOTIFY_MESSAGES.put("N3", "uuid found, ie set.");
        NOTIFY_MESSAGES.put("N4", "i00-Cookie not set.");
        NOTIFY_MESSAGES.put("N5", "Renew cookie, because of lower serial.");

        ERROR_MESSAGES.put("E1", "i00-Cookie not set.");
        ERROR_MESSAGES.put("E2", "No Parameter given.");
        ERROR_MESSAGES.put("E3", "i00-Cookie couldn't be set.");
        ERROR_MESSAGES.put("E4", "Request isn't GET or POST.");
        ERROR_MESSAGES.put("E5", "Renew Cookie");
        ERROR_MESSAGES.put("E6", "Problem with ae-Container.");
        ERROR_MESSAGES.put("E7", "ae-Container is NOT a JSON.");
        ERROR_MESSAGES.put("E8", "no uuid found.");
        ERROR_MESSAGES.put("E9", "offerIdentifier not set.");

        CONFIG_CODES.put(ConfigUpdateReason.C1.code, ConfigUpdateReason.C1);
        CONFIG_CODES.put(ConfigUpdateReason.C2.code, ConfigUpdateReason.C2);
        CONFIG_CODES.put(ConfigUpdateReason.C3.code, ConfigUpdateReason.C3);

    }

    public final Context context;
    public final JSONArray events;
    public final SessionType sessionType;
    /**
     * Only the IOException and AssertionError handlers in run pass this on, through
     * addEventsWithFlush; the other failure paths re-enqueue with addEvents and ignore it.
     */
    public final boolean allowRetry;

    public EventDispatcher2(Context context, JSONArray events, SessionType sessionType, boolean allowRetry) {
        this.events = events;
        this.context = context;
        this.sessionType = sessionType;
        this.allowRetry = allowRetry;
    }

    /**
     * Scans the status array from the end and takes the first entry starting with "C", so the
     * latest config code wins: for ["N1","C1","E2","C3"] it picks "C3". At most one
     * ConfigResetTask is submitted per reply, and a code missing from CONFIG_CODES does nothing.
     */
    public final void handleConfigStatus(JSONObject response) {
        JSONArray status = response.optJSONArray("status");
        String configCode = null;
        if (status != null) {
            for (int i = status.length() - 1; i >= 0; i--) {
                String code = status.optString(i);
                if (code.startsWith("C")) {
                    configCode = code;
                    break;
                }
            }
            if (configCode != null) {
                if (CONFIG_CODES.containsKey(configCode)) {
                    ConfigUpdateReason reason = CONFIG_CODES.get(configCode);
                    Logger2.debug(String.format("<%s> Received config code: " + reason.code + " (" + reason.description + ")", this.sessionType.state));
                    EventDispatcher s2 = IolSession.getSessionFor(sessionType).session;
                    // If the session has no dispatcher, this throws a NullPointerException into
                    // run, where the generic handler around response parsing logs it as a warning.
                    Objects.requireNonNull(s2);
                    s2.submitTask(new ConfigResetTask(s2, reason));
                }
            }
        }
    }

    /**
     * Each status entry is checked against both maps independently, so a key present in both would
     * be logged twice.
     */
    public final void handleStatusMessages(JSONObject response) {
        JSONArray status = response.optJSONArray("status");
        if (status != null) {
            for (int i = 0; i < status.length(); i++) {
                String key = status.optString(i);
                String value = NOTIFY_MESSAGES.get(key);
                if (value != null) {
                    Logger2.verbose(String.format(MessageFormatter.concat("<%s> Received notify code: ", key, " - ", value), this.sessionType.state));
                }
                value = ERROR_MESSAGES.get(key);
                if (value != null) {
                    Logger2.error(String.format(MessageFormatter.concat("<%s> Error: ", key, " - ", value), this.sessionType.state));
                }
            }
        }

        JSONObject debug = response.optJSONObject("debug");
        if (debug != null) {
            JSONArray logs = debug.optJSONArray("log");
            // The log array is taken out before the debug object is printed, so it is not dumped
            // again inside the pretty-printed JSON and can be printed one line at a time. This
            // changes the response object.
            debug.remove("log");
            try {
                Logger2.verbose("Server debug information:");
                Logger2.verbose(debug.toString(2));
            } catch (Exception ignored) {
            }

            if (logs != null) {
                try {
                    Logger2.verbose("Server logging information:");
                    for (int i = 0; i < logs.length(); i++) {
                        Logger2.verbose(logs.getString(i));
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    // -- Runnable interface --
    @Override
    public final void run() {
        // Steps run in a fixed order: build the payload, encode it, post it, settle the events by
        // status code, then read config and status codes from the reply.
        Logger2.info(String.format("<%s> Initiating dispatching of " + this.events.length() + " events.", this.sessionType.state));
        JSONObject jsonData = new JSONObject();
        try {
            PayloadBuilder builder = new PayloadBuilder(this.context, this.sessionType);
            builder.addApplicationInfo();
            builder.addClientInfo();
            builder.addLibraryInfo();
            builder.addStats();
            builder.addEvents(this.events);
            jsonData = builder.build();
        } catch (JSONException e) {
            Logger2.error(String.format("<%s> %s when creating json request for event dispatching%s", this.sessionType.state, e, e.getMessage()));
            // If the payload cannot be built, the events are dropped: the session is told the send
            // is complete and nothing is re-enqueued.
            IolSession.getSessionFor(this.sessionType).session.onSendComplete();
            return;
        } catch (Exception e) {
            Logger2.error(String.format("<%s> %s when creating json request for event dispatching%s", this.sessionType.state, e, e.getMessage()));
            IolSession.getSessionFor(this.sessionType).session.onSendComplete();
            return;
        }

        String payload = jsonData.toString();
        // Every "%" is doubled because the payload is joined into the format string; a literal "%"
        // in the JSON would otherwise be read as a format specifier.
        Logger2.logVerbose(String.format("<%s> JSON payload: " + payload.replace("%", "%%"), this.sessionType.state));

        try {

            String sendEventsUrl;
            // Only these two session types have an endpoint. Any other type throws a
            // RuntimeException, which the generic handler below catches before re-enqueuing the
            // events with addEvents.
            if (this.sessionType == SessionType.OEWA) {
                sendEventsUrl = IvwEndpoints.resolve("https://at.iocnt.net/tx.io");
            } else if (this.sessionType == SessionType.SZM) {
                sendEventsUrl = IvwEndpoints.resolve("https://de.ioam.de/tx.io");
            } else {
                throw new RuntimeException(String.format("<%s> There is no send events URL defined for sessiontype " + this.sessionType.state, this.sessionType.state));
            }

            URL url = new URL(sendEventsUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            // Enabling output makes HttpURLConnection send the request as a POST once the body is
            // written.
            urlConnection.setDoOutput(true);

            urlConnection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");

            // payload is gzipped, then Base64-encoded without line breaks
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            Base64OutputStream base64OutputStream = new Base64OutputStream(os, android.util.Base64.NO_WRAP);
            // Closing the gzip stream writes the gzip trailer and closes the Base64 stream, which
            // flushes the last Base64 characters into os. Reading os before this block ends would
            // give truncated data.
            try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
                gzipOutputStream.write(payload.getBytes());
                gzipOutputStream.flush();
            }


            // The Base64 alphabet contains "+", "/" and "=", which URL-encoding turns into %2B,
            // %2F and %3D, so the form field decodes back unchanged.
            String jsonString = "ae=" + URLEncoder.encode(os.toString("UTF-8"), "UTF-8");

            int responseCode;
            StringBuilder responseBuilder = new StringBuilder();
            String line;
            try {
                try (OutputStream outputStream = urlConnection.getOutputStream()) {
                    outputStream.write(jsonString.getBytes("UTF-8"));
                    outputStream.flush();
                }

                // For error statuses, getInputStream throws an IOException, so such replies reach
                // the IOException handler and not the bad-status branch below.
                responseCode = urlConnection.getResponseCode();
                if (urlConnection.getInputStream() != null) {
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"))) {
                        while ((line = br.readLine()) != null) {
                            responseBuilder.append(line);
                        }
                    }
                }
            } finally {
                // Disconnecting in finally releases the connection even when writing the body or
                // reading the reply throws.
                urlConnection.disconnect();
            }

            // Only 200 counts as success; any other status that gets this far re-enqueues the
            // events, and onSendComplete is not called.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                Logger2.debug(String.format("<%s> HTTP status code: " + responseCode, this.sessionType.state));
                Logger2.info(String.format("<%s> Events successfully dispatched!", this.sessionType.state));
                IolSession.getSessionFor(this.sessionType).session.onSendComplete();
            } else {
                Logger2.warn(String.format("<%s> Dispatching failed! Bad HTTP status code: " + responseCode, this.sessionType.state));
                Logger2.debug(String.format("<%s> Reenqueuing events for later dispatching.", this.sessionType.state));
                IolSession.getSessionFor(this.sessionType).session.addEvents(this.events);
            }

            // The reply is parsed whatever the status was, so config codes are acted on even after
            // a failed dispatch.
            String responseBody = responseBuilder.toString();
            try {
                // An empty body makes nextValue throw a JSONException, logged at info level. A
                // body that is a JSON array fails the cast, and the generic handler logs it as a
                // warning.
                JSONObject jsonResponse = (JSONObject) new JSONTokener(responseBody).nextValue();
                handleConfigStatus(jsonResponse);
                // formatted text is discarded
                jsonResponse.toString(2);
                if (IolSession.isDebug()) {
                    handleStatusMessages(jsonResponse);
                }
            } catch (JSONException e) {
                Logger2.info(String.format("<%s> Could not parse response into JSONObject. Response body was: %s", this.sessionType.state, responseBody));
            } catch (Exception e) {
                Logger2.warn(String.format("<%s> %s when parsing json response for event dispatching%s", this.sessionType.state, e, e.getMessage()));
            }

        } catch (MalformedURLException e) {
            IolSession.getSessionFor(this.sessionType).session.addEvents(this.events);
        } catch (UnknownHostException e) {
            Logger2.warn(String.format("<%s> Dispatching failed! Internet connection seems down: '%s'", this.sessionType.state, e.getLocalizedMessage()));
            Logger2.debug(String.format("<%s> Reenqueuing events for later dispatching.", this.sessionType.state));
            IolSession.getSessionFor(this.sessionType).session.addEvents(this.events);
        } catch (IOException e) {
            Logger2.warn(String.format("<%s> Dispatching failed! IOException while sending: '%s'", this.sessionType.state, e.getLocalizedMessage()));
            Logger2.debug(String.format("<%s> Reenqueuing events for later dispatching.", this.sessionType.state));
            IolSession.getSessionFor(this.sessionType).session.addEventsWithFlush(this.events, this.allowRetry);
        } catch (Exception e) {
            Logger2.error(String.format("<%s> %s when dispatching events.%s", this.sessionType.state, e, e.getMessage()));
            Logger2.debug(String.format("<%s> Reenqueuing events for later dispatching.", this.sessionType.state));
            IolSession.getSessionFor(this.sessionType).session.addEvents(this.events);
        } catch (AssertionError e) {
            Logger2.warn(String.format("<%s> Dispatching failed! AssertionError while sending: '%s'", this.sessionType.state, e.getLocalizedMessage()));
            Logger2.debug(String.format("<%s> Reenqueuing events for later dispatching.", this.sessionType.state));
            IolSession.getSessionFor(this.sessionType).session.addEventsWithFlush(this.events, this.allowRetry);
        }
    }
}
