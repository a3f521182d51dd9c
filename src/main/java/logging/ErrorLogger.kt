package logging

import android.util.Log

/**
 * Logs errors that are caught and not rethrown.
 */
object ErrorLogger {
    fun log(throwable: Throwable) {
        Log.e("ErrorLogger", throwable.message, throwable)
    }
}
