/*
 * Turns connectivity-change broadcasts into internet connection events for the session of one
 * session type. The first broadcast only records a baseline: whether a connection is present and
 * the current connection type. Each later broadcast logs Established or Lost when connectivity
 * flips, and SwitchedInterface when the connection type changes to something other than NONE. For
 * example, WIFI then offline then MOBILE logs Lost, then Established together with
 * SwitchedInterface.
 */
package app.events3;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BaseBundle;

public final class ConnectivityReceiver2 extends ConnectivityReceiver {
    public final SessionType sessionType;
    public boolean firstCheck = true;
    public boolean wasConnected = false;
    public NetworkUtils.ConnectionType lastConnectionType = NetworkUtils.ConnectionType.UNKNOWN;

    public ConnectivityReceiver2(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseBundle extras = intent.getExtras();
        // A broadcast counts as connected unless its extras carry the no-connectivity key; a
        // broadcast without extras counts as connected.
        final boolean isConnected = (extras == null) || !extras.containsKey(ConnectivityManager.EXTRA_NO_CONNECTIVITY);
        // The first broadcast only records the baseline, so the state already present when the
        // receiver starts produces no event.
        if (firstCheck) {
            firstCheck = false;
            wasConnected = isConnected;
            lastConnectionType = NetworkUtils.getConnectionType(IolSession.getSessionFor(sessionType).session.context);
            return;
        }
        if (isConnected != wasConnected) {
            if (isConnected) {
                IolSession.getSessionFor(sessionType).logEvent(new
                        InternetConnectionEvent(InternetConnectionEvent.ConnectionState.Established));
            } else {
                IolSession.getSessionFor(sessionType).logEvent(new
                        InternetConnectionEvent(InternetConnectionEvent.ConnectionState.Lost));
            }
            wasConnected = isConnected;
        }

        NetworkUtils.ConnectionType connectionType = NetworkUtils.getConnectionType(IolSession.getSessionFor(sessionType).session.context);
        // NONE never replaces the stored type. After going offline and coming back on the same
        // type, no switch is logged.
        if (connectionType != lastConnectionType && connectionType != NetworkUtils.ConnectionType.NONE) {
            IolSession.getSessionFor(sessionType).logEvent(new
                    InternetConnectionEvent(InternetConnectionEvent.ConnectionState.SwitchedInterface));
            lastConnectionType = connectionType;
        }
    }
}
