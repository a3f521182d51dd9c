/*
 * Reports the active network's connection type and whether it is connected, using the connectivity
 * service. When the network-state permission is denied, it returns UNKNOWN for the type and
 * assumes connected. Connection types are objects compared by reference, so each type code must
 * map to a single instance. The four predefined constants cover the known cases. Other codes are
 * cached in a shared sparse array on first sight.
 */
package app.events3;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;

@SuppressLint("MissingPermission")
public final class NetworkUtils {

    /**
     * Callers compare these with == and !=, so two lookups for the same code must return the same
     * object; the instances cache provides this for codes outside the predefined constants.
     */
    public static final class ConnectionType {
        public static final SparseArray<ConnectionType> instances = new SparseArray<ConnectionType>();
        public static ConnectionType UNKNOWN = new ConnectionType(Integer.MIN_VALUE);
        public static ConnectionType NONE = new ConnectionType(0);
        public static ConnectionType MOBILE = new ConnectionType(1);
        public static ConnectionType WIFI = new ConnectionType(2);

        /**
         * Carries the type code written to the payload's network field. MOBILE is 1 and WIFI is 2;
         * any other code is the platform's network type number.
         */
        public final int value;

        public ConnectionType(int value) {
            this.value = value;
        }
    }

    public static final ConnectionType getConnectionType(Context context) {
        context = context.getApplicationContext();
        if (context.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) ==
                PackageManager.PERMISSION_DENIED) {
            Logger2.warnNetworkPermission("retrieve the type of the current connection.");
            return ConnectionType.UNKNOWN;
        }
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as NONE rather than UNKNOWN.
        if (networkInfo == null || networkInfo.isConnected() == false) {
            return ConnectionType.NONE;
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return ConnectionType.MOBILE;
            case ConnectivityManager.TYPE_WIFI:
                return ConnectionType.WIFI;
            case -1:
                return ConnectionType.NONE;
            case Integer.MIN_VALUE:
                return ConnectionType.UNKNOWN;
            default: {
                // For any other code, such as 9, ConnectionType(9) is created on the first call
                // and the same object is returned afterwards, so change detection does not fire on
                // every call.
                ConnectionType type = ConnectionType.instances.get(networkInfo.getType());
                if (type == null) {
                    type = new ConnectionType(networkInfo.getType());
                    ConnectionType.instances.put(networkInfo.getType(), type);
                }
                return type;
            }
        }
    }

    /**
     * Returns true when permission is missing, so callers never treat an unverifiable state as
     * offline.
     */
    public static final boolean isNetworkConnected(Context context) {
        context = context.getApplicationContext();
        if (context.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) ==
                PackageManager.PERMISSION_DENIED) {
            Logger2.warnNetworkPermission("retrieve the connectivity of the active connection.");
            // Assume connected, no ability to check network connectivity
            return true;
        }
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
