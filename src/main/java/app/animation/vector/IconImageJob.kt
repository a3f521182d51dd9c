/*
 * Mirrors the shared blink ticker into Compose state: each emitted flag is written into
 * visibleState.
 */
package app.animation.vector

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class IconImageJob(private val visibleState : MutableState<Boolean>) {
    suspend fun run() {
        // A SharedFlow never completes, so this suspends until the calling coroutine is cancelled.
        AnimationTrigger.animationTriggerFlow.collect(VisibilityCollector(visibleState))
    }
    private class VisibilityCollector(private val visibleState: MutableState<Boolean>) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            visibleState.value = value
        }
    }
}
