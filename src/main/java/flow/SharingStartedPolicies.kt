/*
 * Builds WhileSubscribed policies that stop upstream five seconds after the last subscriber
 * leaves; withDefaultTimeout never expires the replay cache.
 */
package flow

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.SharingStarted

object SharingStartedPolicies {
    private val DEFAULT_TIMEOUT_MILLIS: Long = TimeUnit.SECONDS.toMillis(5)
    fun withTimeout(replayExpirationMillis: Long) =
        SharingStarted.WhileSubscribed(DEFAULT_TIMEOUT_MILLIS, replayExpirationMillis)
    fun withDefaultTimeout() = withTimeout(Long.MAX_VALUE)
}
