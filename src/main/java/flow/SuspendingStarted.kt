/*
 * A sharing policy that starts the upstream when a subscriber arrives and, instead of stopping it,
 * pauses it through the context's PausingElement once subscribers have been gone for
 * STOP_TIMEOUT_MILLIS. A returning subscriber unpauses it.
 */
package flow

import app.pausing.PausingElement
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

object SuspendingStarted : SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> {
        // Only START is ever emitted, and distinctUntilChanged lets just the first one through, so
        // sharing starts once and is never stopped.
        return subscriptionCount.transformLatest { sub ->
            if (sub <= ZERO_COUNT) {
                // transformLatest cancels this delay when the count changes, so a subscriber
                // returning within five seconds prevents the pause.
                delay(timeMillis = STOP_TIMEOUT_MILLIS)
                val pausing = coroutineContext[PausingElement.Key]
                checkNotNull(pausing) { "CoroutinePausing was not configured in this CoroutineContext" }
                pausing.setPaused(true)
            } else {
                emit(value = SharingCommand.START)
                coroutineContext[PausingElement.Key]?.setPaused(false)
            }
        }.distinctUntilChanged()
    }
}
