/*
 * Provides a coroutine scope, by default a supervisor job on the default dispatcher, whose
 * launchInScope starts blocks on the main dispatcher.
 */
package app.pausing

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PausingScope(override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default,
                   val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
                   ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
                   private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default) : CoroutineScope {

    /**
     * The mainDispatcher argument replaces the scope's dispatcher for this launch only, while the
     * scope's job stays the parent, so cancelling the scope cancels the launched job.
     */
    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job = launch(
        mainDispatcher, block = block,
    )
}
