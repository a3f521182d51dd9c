/*
 * Pairs two optional tracking events; @Parcelize generates the Parcelable code for passing them
 * between Android components.
 */
package app.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize

data class Tracking(
    val firebase: TrackingEvent?,
    val ivw: TrackingEvent?
) : Parcelable
