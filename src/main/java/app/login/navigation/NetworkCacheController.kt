/*
 * Clears the HTTP cache each time the user's subscription state changes to a value other than
 * Initial. On construction it starts a coroutine on the IO dispatcher that watches the login
 * state, keeps only its subscription part, drops repeated values and evicts every cache entry on
 * each change.
 */
package app.login.navigation

import app.pausing.PausingScope
import app.subscription.SubscriptionState
import app.coroutines.launchDeferredWithDefaults
import kotlinx.coroutines.Dispatchers
import java.util.Objects
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import okhttp3.Cache

class NetworkCacheController(
    private val cache: Cache,
    private val userStateController: UserStateController,
) {
    init {
        PausingScope(Dispatchers.IO).launchDeferredWithDefaults {
            userStateController
                .getLoginState()
                .map { it.subscriptionState }
                .distinctUntilChanged()
                .collect {
                    // Initial is skipped, so the starting value does not wipe the cache, and
                    // neither does a later return to Initial.
                    if (it != SubscriptionState.Initial) {
                        // Log tag and caller method are resolved; nothing is printed.
                        Objects.toString(it)
                        NetworkCacheController::class.simpleName
                        Exception().stackTrace.firstOrNull()?.methodName
                        cache.evictAll()
                    }
                }
        }
    }
}
