/*
 * Attaches consent data to an event and hands it to EventTask on the dispatcher's queue, passing
 * the flush flag through unchanged.
 */
package app.events3;

import android.content.Context;

import app.push5.Task;

public final class EventLogTask extends Task {
    public final EventDispatcher session;
    public final Event event;
    public final boolean flush;
    public EventLogTask(EventDispatcher eventDispatcher, Event event, boolean flush) {
        super(1);
        this.session = eventDispatcher;
        this.event = event;
        this.flush = flush;
    }

    @Override
    public final void execute() {
        EventDispatcher eventDispatcher = this.session;
        Context context = eventDispatcher.context;
        Event event = this.event;
        SessionType sessionType = eventDispatcher.sessionType;

        // Get the tcfconsent string.
        String tcfString;
        // SZM sessions always carry a consent string: the stored one when processing is on and a
        // string is set, otherwise a fixed fallback. Other session types send null.
        if (sessionType == SessionType.SZM) {
            if (eventDispatcher.tcfProcessing) {
                tcfString = eventDispatcher.tcfConsentString;
                if (tcfString == null) {
                    tcfString = "0000000000";
                }
            } else {
                tcfString = "0000000000";
            }
        } else {
            tcfString = null;
        }

        // The status follows the same split: SZM with processing uses the dispatcher's error code,
        // SZM without processing uses 1, and OEWA gets 0 alongside a null string.
        int tcfStatus = sessionType == SessionType.SZM
                ? (eventDispatcher.tcfProcessing ? eventDispatcher.tcfErrorCode : 1)
                : 0;

        event.context = context;
        Event2 event2 = new Event2(event, tcfString, tcfStatus);

        eventDispatcher.submitTask(new app.events3.EventTask(eventDispatcher, event2, flush));
    }
}
