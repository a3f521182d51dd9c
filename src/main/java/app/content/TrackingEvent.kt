package app.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The parameters of one tracking event (firebase or ivw), read like a map.
 */
@Parcelize
data class TrackingEvent(val params: @RawValue Map<String, Any>) : Parcelable, Map<String, Any> by params
