package ads

import android.os.Bundle
import androidx.core.os.bundleOf
import app.content.TrackingEvent

/** The event's parameters as a Bundle, one entry a key. */
fun TrackingEvent.toBundle(): Bundle = bundleOf(*params.toList().toTypedArray())
