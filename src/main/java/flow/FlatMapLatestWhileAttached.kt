/*
 * Forwards every upstream value to the collector while attached; otherwise it emits nothing and
 * returns at once.
 */
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

internal suspend fun <T> FlowCollector<T>.flatMapLatestWhileAttached(
    isAttached: Boolean, 
    upstream: Flow<T>
) {
    emitAll(if (isAttached) upstream else emptyFlow())
}
