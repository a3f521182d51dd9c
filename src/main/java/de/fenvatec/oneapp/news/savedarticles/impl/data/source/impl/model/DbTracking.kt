package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import app.content.Tracking
import app.content.TrackingEvent
import com.squareup.moshi.JsonClass

/**
 * DB class for tracking data.
 */
@JsonClass(generateAdapter = true)
public data class DbTracking(
    public val firebase: Map<String, Any>?,
    public val ivw: Map<String, Any>?
) {
    /**
     * Each map that is null stays null, and only non-null maps are passed to
     * TrackingEvent.
     */
    public fun toTrackingData(): Tracking {
        return Tracking(
            firebase?.let { TrackingEvent(it) },
            ivw?.let { TrackingEvent(it) }
        )
    }
}
