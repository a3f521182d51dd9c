package util

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import kotlin.math.roundToInt

/** Density-independent pixels to pixels, with the display density of the device. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** Sets the view's layout height in pixels, on the view's own thread (script bridges call from elsewhere). */
fun View.updateHeight(height: Int) {
    post {
        val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.height = height
        layoutParams = params
    }
}
