package tracking

import app.content.Tracking
import app.content.TrackingEvent
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking

/**
 * Maps the API tracking maps to the domain Tracking; a missing map stays null.
 */
object TrackingMapper {
    fun toTracking(tracking: ApiTracking): Tracking = Tracking(
        firebase = tracking.firebase?.let { TrackingEvent(it) },
        ivw = tracking.ivw?.let { TrackingEvent(it) }
    )

    fun map(tracking: ApiTracking): Tracking = toTracking(tracking)

    fun toApiTracking(tracking: Tracking): ApiTracking = ApiTracking(tracking.firebase?.params, tracking.ivw?.params)
}
