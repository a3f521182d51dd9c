/*
 * Declares a context element that exposes an observable pause flag and its setter, with the
 * companion object serving as the context key.
 */
package app.pausing

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.StateFlow

sealed interface PausingElement : CoroutineContext.Element {
    val paused: StateFlow<Boolean>
    fun setPaused(paused: Boolean)

    companion object Key : CoroutineContext.Key<PausingElement>
}
