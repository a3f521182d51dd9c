/*
 * Builds an Intent from subject, body, link and optional tracking; implementations may return
 * null.
 */
package app.navigation.args2

import android.content.Intent
import app.content.Tracking

interface IntentFactory {
    fun createIntent(
        subject : String,
        body : String,
        link : String,
        tracking: Tracking?
    ) : Intent?
}
