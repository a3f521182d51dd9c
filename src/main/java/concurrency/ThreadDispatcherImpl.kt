/*
 * Sends blocks to one of three targets: the main thread through a Handler on the context's main
 * looper, a fixed pool sized from sysfs cpu entries, or one single-thread executor. Submissions to
 * the pool or the single executor log any exception from execute instead of throwing. After
 * shutdown, both executors reject new work, and those rejections are logged.
 */
package concurrency

import android.content.Context
import android.os.Handler
import logging.ErrorLogger
import java.io.File
import java.io.FileFilter
import java.util.concurrent.Executors
import java.util.regex.Pattern

class ThreadDispatcherImpl(private val context: Context) : ThreadDispatcher {
    private val pool = Executors.newFixedThreadPool(determineNumberOfCores())
    private val singleExecutor = Executors.newSingleThreadExecutor()

    override fun runOnMainThread(block: () -> Unit) {
        val mainThread = context.mainLooper
        // A new Handler is made on each call, and post only queues the block, so it runs later
        // even when called from the main thread.
        Handler(mainThread).post(MainThreadRunnable(block))
    }

    override fun runOnThreadPool(block: () -> Unit) {
        try {
            pool.execute {
                block()
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    override fun runOnSingleThread(block: () -> Unit) {
        try {
            singleExecutor.execute(SingleTaskRunnable(block))
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    override fun shutdown() {
        pool.shutdown()
        singleExecutor.shutdown()
    }

    /** Counts the cpuN entries in sysfs; falls back to one thread if they cannot be read. */
    private fun determineNumberOfCores(): Int {
        return try {
            val dir = File("/sys/devices/system/cpu/")
            val files = dir.listFiles(FileFilter { Pattern.matches("cpu[0-9]+", it.name) })
            files.size
        } catch (e: Exception) {
            1
        }
    }
}

private class MainThreadRunnable(
    private val block: () -> Unit
) : Runnable {
    override fun run() {
        block()
    }
}

private class SingleTaskRunnable(
    private val block: () -> Unit
) : Runnable {
    override fun run() {
        block()
    }
}
