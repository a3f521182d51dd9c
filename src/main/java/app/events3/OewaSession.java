/*
 * Binds the base session to the OEWA session type: a lazily created single instance that starts
 * the shared session setup with that type.
 */
package app.events3;

import android.content.Context;

public final class OewaSession extends IolSession {
    public static final SessionType sessionType = SessionType.OEWA;
    public static OewaSession instance;

    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static IolSession getInstance() {
        if (instance == null) {
            instance = new OewaSession();
        }
        return instance;
    }

    @Override
    public final SessionType getSessionType() {
        return sessionType;
    }

    @Override
    public final void startSession(Context context, String offerIdentifier, PrivacyType privacyType) {
        init(context, sessionType, offerIdentifier, privacyType);
    }
}
