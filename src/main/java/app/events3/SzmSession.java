/*
 * SZM singleton of IolSession. getInstance creates it lazily without locking, and startSession
 * forwards to the shared init with the SZM type.
 */
package app.events3;

import android.content.Context;

public final class SzmSession extends app.events3.IolSession {
    public static SzmSession instance;
    /**
     * Fixed to SZM in the constructor and reported by getSessionType.
     */
    public final app.events3.SessionType type;
    public static IolSession getInstance() {
        if (instance == null) {
            instance = new SzmSession();
        }

        return instance;
    }

    @Override
    public final SessionType getSessionType() {
        return this.type;
    }

    @Override
    public final void startSession(Context context, String offerIdentifier, PrivacyType eventListener) {
        this.init(context, type, offerIdentifier, eventListener);
    }

    public SzmSession() {
        this.type = app.events3.SessionType.SZM;
    }
}
