package consent3

import java.util.concurrent.TimeUnit

/** Timeout used while awaiting a consent result. */
object ConsentTimeouts {
    /**
     * Ten seconds, which is 10000 milliseconds.
     */
    val TIMEOUT_MILLIS: Long = TimeUnit.SECONDS.toMillis(10)
    val DEFAULT_COUNT: Int = 0
}
