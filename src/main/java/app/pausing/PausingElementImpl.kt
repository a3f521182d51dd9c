/*
 * Holds the pause flag in a MutableStateFlow that starts unpaused; writing false resumes any
 * awaitUnpausing callers.
 */
package app.pausing

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow

internal class PausingElementImpl : PausingElement {
    override val paused = MutableStateFlow(false)

    override fun setPaused(paused: Boolean) {
        this.paused.value = paused
    }

    override val key: CoroutineContext.Key<*>
        get() = PausingElement
}
