package app.config3

import app.pausing.PausingScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * One upstream collection for all collectors, replaying the latest value to late ones; it stops
 * when nothing collects.
 */
internal fun <T> Flow<T>.share(): Flow<T> = shareIn(PausingScope(), SharingStarted.WhileSubscribed(), 1)
