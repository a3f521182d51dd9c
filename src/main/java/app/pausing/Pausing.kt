/*
 * Suspends until the context's pause flag is false; with no pausing element it returns at once.
 */
package app.pausing

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.first

suspend fun awaitUnpausing() {
    coroutineContext[PausingElement]?.paused?.first { it == false }
}
