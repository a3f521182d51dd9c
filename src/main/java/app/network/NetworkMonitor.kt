/*
 * Watches internet-capable networks and reports to a listener whether any network currently has
 * internet. Construction registers the callback, so reports start immediately, and shutdown must
 * be called to unregister it; hasInternet answers the same question on demand.
 */
package app.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
internal class NetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkChecker.Listener
) : NetworkChecker {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = checkNetworks(network, available = true)

        override fun onLost(network: Network) = checkNetworks(network, available = false)
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    override fun hasInternet() = connectivityManager.allNetworks.any {
        connectivityManager.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    override fun shutdown() = connectivityManager.unregisterNetworkCallback(networkCallback)

    /**
     * Recomputes over all networks, taking the changed network's state from the callback flag
     * rather than from its capabilities; for example, on onLost of the only network the result is
     * false even if that network still lists internet.
     */
    private fun checkNetworks(network: Network, available: Boolean) {
        connectivityManager.allNetworks.any { allNetwork ->
            if(network == allNetwork) {
                available
            } else {
                connectivityManager.getNetworkCapabilities(allNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }
        }.let {
            listener.onInternetChanged(internet = it)
        }
    }
}
