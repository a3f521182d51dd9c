/*
 * Holds the one-day lifetime after which a stored dynamic config counts as expired.
 */
package app.config3

import java.util.concurrent.TimeUnit

internal object ConfigConstants {
    val CACHE_TTL_MILLIS = TimeUnit.DAYS.toMillis(1)
}
