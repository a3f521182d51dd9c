package ads

import android.os.Bundle
import app.content.Tracking
import app.content.TrackingEvent

/**
 * The purchase arguments' "tracking" bundle (keys "firebase" and "ivw", as the navigation builds
 * it) back as Tracking; both parts null when there is no bundle.
 */
@Suppress("DEPRECATION")
fun bundleToParams(bundle: Bundle?): Tracking = Tracking(
    bundle?.getBundle("firebase")?.let { part -> TrackingEvent(part.keySet().mapNotNull { key -> part.get(key)?.let { key to it } }.toMap()) },
    bundle?.getBundle("ivw")?.let { part -> TrackingEvent(part.keySet().mapNotNull { key -> part.get(key)?.let { key to it } }.toMap()) },
)
