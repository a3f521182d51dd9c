package app.network

/**
 * Tells whether any network has internet, and reports changes to its Listener.
 */
internal interface NetworkChecker {
    fun hasInternet(): Boolean

    fun shutdown()

    interface Listener {
        fun onInternetChanged(internet: Boolean)
    }
}
