package tracking

import app.events2.AnalyticsProperty
import app.events2.Event
import kotlinx.coroutines.flow.Flow

/**
 * The app's entry to tracking: events and user properties go to every tracker while tracking is on.
 */
interface TrackingModule {
    val trackingEnabled: Flow<Boolean>
    fun getTrackingId(): String?
    fun initialize()
    fun <T> trackUserProperty(userPropertyEvent: AnalyticsProperty<T>)
    fun trackEvent(trackingEvent: Event)
    fun setTrackingEnabled(enabled: Boolean)

    // Callers also use these names for the same calls.
    fun init() = initialize()
    fun track(event: Event) = trackEvent(event)
    fun <T> track(userPropertyEvent: AnalyticsProperty<T>) = trackUserProperty(userPropertyEvent)
    fun <T> trackStatus(userPropertyEvent: AnalyticsProperty<T>) = trackUserProperty(userPropertyEvent)
    fun observeTracking() = trackingEnabled
}
