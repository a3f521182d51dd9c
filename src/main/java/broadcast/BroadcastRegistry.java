package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The process-local broadcast registry the tracking SDK's logger posts its log lines to: receivers
 * and, per action, the entries registered for it. One shared instance, made under lock.
 */
public final class BroadcastRegistry {
    public static final Object lock = new Object();
    public static BroadcastRegistry instance;

    public final Context context;
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverEntry>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverEntry>> actions = new HashMap<>();

    public BroadcastRegistry(Context context) {
        this.context = context;
    }

    /** A receiver with the filter it was registered under. */
    public static final class ReceiverEntry {
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;

        public ReceiverEntry(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }
}
