/*
 * Runs a block on a fresh c0_2 dispatcher. While the block runs, an n_2 controller built from the
 * lifecycle, the state, that dispatcher's J and the caller's Job exists.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal suspend fun <T> CoroutineScope.whenStateAtLeast(
    lifecycle: l_2,
    state: l_2.c_2,
    block: suspend CoroutineScope.() -> T
): T {
    val job = coroutineContext[Job]
        ?: throw IllegalStateException("when[State] methods should have a parent job")
    val dispatcher = c0_2()
    val controller = n_2(lifecycle, state, dispatcher.J, job)
    try {
        return withContext(dispatcher, block)
    } finally {
        // This is in finally, so controller.a() runs whether withContext returns, throws or is
        // cancelled.
        controller.a()
    }
}
