/*
 * Cancels the wrapped Job when Compose disposes the effect it is returned from.
 */
package app.animation.vector

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

class CancelOnDispose(private val scope: Job) : DisposableEffectResult {
    override fun dispose() {
        scope.cancel()
    }
}
