/*
 * Decides whether an event is logged and, if so, queues its JSON on the dispatcher for sending. A
 * terminated dispatcher drops the event. Otherwise the config's activeEvents map must list the
 * event's state, or "*", under its type. Offline mode queues the event unconditionally and
 * schedules a SendEventsTask, while online mode branches by session type and network state. Every
 * path that passes both checks ends with dispatchEvents and the caller's flush flag.
 */
package app.events3;

import android.content.Context;

import ads.BuildInfo;
import ads.StatsStore;

import app.push5.Task;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventTask extends Task {
    public final EventDispatcher session;
    public final Event2 event;
    public final boolean flush;

    public EventTask(EventDispatcher eventDispatcher, Event2 event, boolean flush) {
        super(1);
        this.session = eventDispatcher;
        this.event = event;
        this.flush = flush;
    }

    @Override
    public final void execute() {
        EventDispatcher eventDispatcher = this.session;
        // Checked first, so a terminated dispatcher does no config lookup or queuing.
        if (!eventDispatcher.enabled) {
            Object[] args = new Object[]{eventDispatcher.sessionType.toString(), event.identifier, event.state};
            String message = String.format("<%s> Event \"%s.%s\" is not logged because IOLSession has been terminated.", args);
            Logger2.info(message);
            return;
        }
        RemoteConfig config = eventDispatcher.config;
        String type = event.identifier;
        String state = this.event.state;
        String eventState;
        boolean isActive = false;

        // an event is active if the config lists "*" or its state for its type
        JSONObject activeEvents = config.activeEvents;
        JSONArray jsonArray;
        if (activeEvents != null) {
            try {
                // getJSONArray throws when the type is missing, and the empty catch turns that
                // into an inactive event.
                jsonArray = activeEvents.getJSONArray(type);
                if (jsonArray != null) {
                    int i = 0;

                    // Example: with activeEvents {"view":["appeared"]}, view.appeared is active
                    // while view.refreshed is not; an entry "view":["*"] would enable every view
                    // state.
                    for(int lenI = jsonArray.length(); i < lenI; ++i) {
                        eventState = jsonArray.getString(i);
                        if (eventState.equals("*")) {
                            isActive = true;
                            break;
                        }

                        if (eventState.equals(state)) {
                            isActive = true;
                            break;
                        }
                    }
                }
            }
            catch (JSONException ignored) {
            }
        } else {
            Logger2.error("The INFOnline default config file could not be found! Please make sure you included the INFOnline Library correctly (see Integration Guide)!");
        }

        // Covers both a missing activeEvents map and a type or state that is not listed.
        if (!isActive) {
            SessionType sessionType = eventDispatcher.sessionType;
            Context appContext = Logger2.appContext;
            Logger2.info(String.format("<%s> Event \"%s.%s\" not logged because it is disabled.", new Object[]{sessionType.state, this.event.identifier, this.event.state}));
            return;
        }

        if (this.session.config.offlineMode) {
            jsonArray = this.session.events;
            jsonArray.put(event.json);
            eventDispatcher.submitTask(new SendEventsTask(eventDispatcher));
            Logger2.logEvent(eventDispatcher.sessionType, this.event);

        } else {
            StatsStore requestStats = StatsStore.getInstance(eventDispatcher.context, eventDispatcher.sessionType);

            switch (eventDispatcher.sessionType) {
                case SZM:
                    // Without a network an SZM event is only logged, not queued, yet a send task
                    // is still scheduled below.
                    if (!NetworkUtils.isNetworkConnected(eventDispatcher.context)) {
                        Logger2.logEvent(eventDispatcher.sessionType, this.event);
                    } else {
                        eventDispatcher.events.put(this.event.json);
                        Logger2.logEvent(eventDispatcher.sessionType, this.event);
                    }

                    eventDispatcher.submitTask(new SendEventsTask(eventDispatcher));
                    break;
                case OEWA:
                    // Without a network an OEWA event is counted as discarded in the request stats
                    // and is neither queued nor logged.
                    if (!NetworkUtils.isNetworkConnected(eventDispatcher.context)) {
                        requestStats.addDiscarded(1L);
                        break;
                    }

                    eventDispatcher.events.put(this.event.json);
                    Logger2.logEvent(eventDispatcher.sessionType, this.event);
                    break;
                default:
                    break;
            }
        }

        int code = BuildInfo.code;

        // Reached only by events that passed both checks, since the early returns above skip it.
        eventDispatcher.dispatchEvents(this.flush);
    }
}
