/*
 * Dispatches each block either onto Dispatchers.Main.immediate or into the J object. The choice
 * depends on whether Main.immediate needs a dispatch and on J.a().
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

internal class c0_2 : CoroutineDispatcher() {

    @JvmField
    val J = g_2()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // When posting to main, the block is not posted as is: it goes inside f_2, built from J
        // and the block.
        if (Dispatchers.Main.immediate.isDispatchNeeded(context) || J.a()) {
            Dispatchers.Main.immediate.dispatch(context, f_2(J, block, 0))
        } else {
            J.c(block)
        }
    }

    /**
     * This is true when Main.immediate needs a dispatch or J.a() is false.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        Dispatchers.Main.immediate.isDispatchNeeded(context) || !J.a()
}
