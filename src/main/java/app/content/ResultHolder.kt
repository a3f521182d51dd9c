/*
 * Exposes a flow of InclusiveState values plus setEnabled, which implementations use to drive that
 * flow.
 */
package app.content

import kotlinx.coroutines.flow.Flow

interface ResultHolder<T> {
    val stateFlow: Flow<InclusiveState<T>>
    fun setEnabled(enabled: Boolean)
}
