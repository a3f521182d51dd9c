/*
 * Abstract receiver for connectivity-change broadcasts, whose registered flag makes register and
 * unregister repeat-safe; subclasses supply onReceive.
 */
package app.events3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import ads.BuildInfo;

public abstract class ConnectivityReceiver extends BroadcastReceiver implements ReceiverRegistrar {
    /**
     * Guards unregister, since unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered.
     */
    public boolean registered = false;

    public ConnectivityReceiver() {
    }

    @Override
    public final void unregister(Context context) {
        if (!this.registered) {
            int level = BuildInfo.logLevel;
            return;
        }
        context.unregisterReceiver(this);
        this.registered = false;
    }

    @Override
    public final void register(Context context) {
        if (this.registered) {
            int level = BuildInfo.logLevel;
            return;
        }
        context.registerReceiver(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        this.registered = true;
    }
}
