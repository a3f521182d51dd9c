/*
 * Wraps a single Android Context in a plain holder object.
 */
package app.intent2

import android.content.Context

class ContextHolder(
    val context: Context,
)
