package concurrency

/**
 * Tasks given to runOnSingleThread run one after another in submission order, so they need no
 * locking among themselves. Pool tasks may run concurrently and in any order, so shared state
 * needs synchronisation.
 */
interface ThreadDispatcher {
    /**
     * Dispatches a block of code to the main thread.
     *
     * This function executes the provided code block on the main (UI) thread using
     * the default main looper provided by the Android framework.
     *
     * @param block The code block to be executed on the main thread.
     */
    fun runOnMainThread(block: () -> Unit)

    /**
     * Dispatches a block of code to a thread from the thread pool.
     *
     * This function executes the provided code block on a thread from the thread pool,
     * which is created based on the number of available CPU cores.
     *
     * @param block The code block to be executed in the thread pool.
     */
    fun runOnThreadPool(block: () -> Unit)

    /**
     * Dispatches a block of code to a single thread for execution.
     *
     * This function executes the provided code block on a dedicated single thread
     * using a shared single-threaded executor.
     *
     * @param block The code block to be executed on the single thread.
     */
    fun runOnSingleThread(block: () -> Unit)

    /**
     * Shuts down the thread pool and the single-threaded executor.
     *
     * This function gracefully shuts down all threads in the thread pool and
     * the single-threaded executor. Once invoked, no new tasks can be submitted
     * to these executors.
     */
    fun shutdown()
}
