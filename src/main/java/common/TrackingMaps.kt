package common

import app.content.TrackingEvent

/**
 * Both events' parameters in one, the other's winning on equal keys; null when both are null.
 */
fun TrackingEvent?.mergeMaps(other: TrackingEvent?): TrackingEvent? =
    if (this == null && other == null) null else TrackingEvent(orEmpty() + other.orEmpty())
