package trackingapi

import app.events2.AnalyticsProperty
import app.events2.ConsentState
import app.events2.Event

/** One tracking backend; TrackingModule hands every call to each of its trackers in turn. */
interface Tracker {
    fun initialize()
    fun <T> trackUserProperty(userPropertyEvent: AnalyticsProperty<T>)
    suspend fun trackEvent(trackingEvent: Event)
    fun dispatch(consentState: ConsentState)
}
