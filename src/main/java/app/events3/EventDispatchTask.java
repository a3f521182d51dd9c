/*
 * Runs one dispatch attempt for an EventDispatcher's queue. execute first checks that the session
 * is enabled, that no dispatch thread is running and that the queue is not empty; unless forced,
 * it also needs a full bulk and, when more than a bulk is queued and the device is offline, an
 * exact multiple of the bulk size. It then drops events older than cacheTtl and, for SZM, events
 * lacking the required consent. Surviving events move out of the session queue, are written to the
 * storage file and are handed to a new EventDispatcher2 thread; StatsStore records how many were
 * dropped.
 */
package app.events3;

import android.content.SharedPreferences;

import ads.StatsStore;

import app.push5.Task;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import storage.EventStorage;

import util.EventArrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatchTask extends Task {
    /**
     * Passed unchanged to EventDispatcher2.
     */
    public final boolean dispatchFlag;
    /**
     * Skips the bulk-size and offline checks, and is remembered as forceDispatchPending when
     * another dispatch is running.
     */
    public final boolean force;
    public final EventDispatcher session;

    @Override
    public final void execute() {
        if (!this.session.enabled) {
            Logger2.debug(String.format("<%s> Sending events aborted. Reason: IOLSession has been terminated!", this.session.sessionType.state));
            return;
        } else if (this.session.dispatchThread != null) {
            Logger2.debug(String.format("<%s> Sending events aborted! Reason: still running another dispatch process!", this.session.sessionType.state));
            if (this.force) {
                this.session.forceDispatchPending = true;
                Logger2.debug(String.format("<%s> Force is true. Sending events when the current dispatch is complete.", this.session.sessionType.state));
            }
            return;
        } else if (this.session.events.length() == 0) {
            this.session.forceDispatchPending = false;
            Logger2.info(String.format("<%s> Sending events aborted! Reason: no events to send!", this.session.sessionType.state));
            return;
        }
		else if (!this.force) {
            int length = this.session.events.length();
            RemoteConfig config = this.session.config;
            if (length < config.maxBulkEvents) {
                Logger2.debug(String.format(Locale.getDefault(), "<%s> Sending events aborted! Reason: number of collected events(%d) is less than maxBulkEvents(%d)", this.session.sessionType.state, Integer.valueOf(this.session.events.length()), Integer.valueOf(this.session.config.maxBulkEvents)));
                return;
            }
            int currentLength = this.session.events.length();
            RemoteConfig currentConfig = this.session.config;
            // When offline with more than a bulk queued, the run stops unless the count is an
            // exact multiple: with maxBulkEvents 10, 25 events stop here while 20 go on to pruning
            // and the connection check further down.
            if (currentLength > currentConfig.maxBulkEvents && !NetworkUtils.isNetworkConnected(this.session.context)) {
                int remainingLength = this.session.events.length();
                RemoteConfig remainingConfig = this.session.config;
                if (remainingLength % remainingConfig.maxBulkEvents != 0) {
                    Logger2.debug(String.format("<%s> Sending events aborted. Reason: no internet connection!", this.session.sessionType.state));
                    return;
                }
            }
        }
        StatsStore stats = StatsStore.getInstance(this.session.context, this.session.sessionType);
        long countBefore = this.session.events.length();
		// Pruning comes first, so stale events are counted as discarded below instead of being
		// sent.
		this.session.events = EventArrays.prune(this.session.events, this.session.config.cacheTtl);

        if (this.session.sessionType == SessionType.SZM) {
            JSONArray events = this.session.events;
            SharedPreferences prefs = this.session.prefs;
            RemoteConfig vendorConfig = this.session.config;
            List<Integer> consentVendors = vendorConfig.getVendors();
            JSONArray result = new JSONArray();
            if (events.length() != 0) {
                Logger2.info(new StringBuilder("Consent filtering ").append(events.length()).append(" events.").toString());
                boolean consentRequired = true;

                for (int i = 0; i < events.length(); i++) {
                    try {
                        JSONObject event = events.getJSONObject(i);
                        // A missing IABTCF_gdprApplies counts as 1, so consent is checked by
                        // default; the value is read again for every event.
                        consentRequired = prefs.getInt("IABTCF_gdprApplies", 1) == 1;
                        if (!consentRequired) {
                            // Where the value is not 1, the event's consent is overwritten with a
                            // fixed value and the event is kept.
                            event.put("consent", "0303FF03FF");
                            result.put(event);
                        }
                        else if (!event.has("consent")) {
                            result.put(event);
                        }
                        else {
                            final String consentString = event.getString("consent");
                            if (consentString.isEmpty()) {
                                result.put(event);
                            } else {
                                // four hex digits per vendor, after a two-digit prefix
                                int vendorIndex = consentVendors.indexOf(730);
                                String consentHex = (vendorIndex == -1) ? (String) null : consentString.substring((vendorIndex * 4) + 2, (vendorIndex * 4) + 6);
                                boolean consentGiven = false;
                                if (consentHex != null) {
                                    int consentValue = Integer.parseInt(consentHex, 16);
                                    int[] requiredBits = {0, 7};
                                    int n = 0;

                                    for(int k = 0; k < 2; ++k) {
                                        int bit = (int) Math.pow(2.0, requiredBits[k]);
                                        n += bit;
                                    }

                                    // Bits 0 and 7 must both be set (mask 1 + 128 = 129): "0081"
                                    // passes, while "0080" (128) fails.
                                    consentGiven = (consentValue & n) == n;
                                }

                                if (consentGiven) {
                                    result.put(event);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        Logger2.warn(e + " when consent filtering events:" + e.getMessage());
                    } catch (Exception e) {
                        Logger2.warn(e + " when consent filtering events:" + e.getMessage());
                    }
                }

                if (result.length() == 0) {
                    Logger2.info(new StringBuilder("All ").append(events.length()).append(" events enqueued for dispatching did not pass the consent validation and will be deleted.").toString());
                } else {
                    Logger2.info(new StringBuilder("Removed ").append(events.length() - result.length()).append(" events that did not pass the consent validation.").toString());
                    Logger2.info("Keeping " + result.length() + " consent filtered events out of " + events.length() + " total enqueued events.");
                }
            }

            this.session.events = result;
        }
        // Pruned and consent-rejected events are counted together; for example, 12 before and 9
        // after records 3.
        if (countBefore - this.session.events.length() > 0) {
            stats.addDiscarded(countBefore - this.session.events.length());
        }
        if (this.session.events.length() == 0) {
            this.session.forceDispatchPending = false;
            Logger2.info(String.format("<%s> Sending events aborted! Reason: no events to send!", this.session.sessionType.state));
        } else if (!NetworkUtils.isNetworkConnected(this.session.context)) {
            this.session.forceDispatchPending = false;
            Logger2.debug(String.format("<%s> Sending events aborted. Reason: no internet connection!", this.session.sessionType.state));
		}
		else {
            // The batch leaves the session queue here, so events logged during the dispatch
            // collect in a fresh array.
            JSONArray payload = this.session.events;
            this.session.events = new JSONArray();
            EventStorage eventStorage = this.session.storage;
            RemoteConfig storageConfig = this.session.config;
            if (eventStorage != null) {
                Objects.requireNonNull(eventStorage);
                if (payload != null) {
                    // The in-flight batch is persisted, pruned again when a config is present.
                    CrcFiles.write((File) eventStorage.file, (storageConfig != null ? EventArrays.prune(payload, storageConfig.cacheTtl) : payload).toString());
                }
            }
            // dispatchThread is set before start, so any later run stops at the in-flight check.
            this.session.dispatchThread = new Thread(new EventDispatcher2(this.session.context, payload, this.session.sessionType, this.dispatchFlag));
            this.session.dispatchThread.start();
		}
	}

    public EventDispatchTask(EventDispatcher eventDispatcher, boolean force, boolean dispatchFlag) {
        super(1);
        this.session = eventDispatcher;
        this.force = force;
        this.dispatchFlag = dispatchFlag;
    }
}
