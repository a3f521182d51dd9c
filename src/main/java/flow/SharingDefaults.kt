/*
 * Gives flows one shared start policy: both no-argument helpers return SharingStartedPolicies'
 * default-timeout policy, and stateInDefault turns a flow into a StateFlow with it.
 */
package flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

fun defaultSharingStarted(): SharingStarted = SharingStartedPolicies.withDefaultTimeout()

fun withDefaultTimeout(): SharingStarted = SharingStartedPolicies.withDefaultTimeout()

// Stops upstream STOP_TIMEOUT_MILLIS after the last subscriber; the replay cache expires after replayExpirationMillis.
fun sharingStarted(replayExpirationMillis: Long): SharingStarted =
    SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS, replayExpirationMillis)

/**
 * The StateFlow holds initialValue until the upstream emits.
 */
fun <T> Flow<T>.stateInDefault(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, defaultSharingStarted(), initialValue)
