/*
 * Handles taps on text so that a ReferenceColorSpan under the finger triggers navigation through
 * navigationModule. Only ACTION_UP is handled here; every other action goes to LinkMovementMethod.
 */
package app.ui.text

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView
import app.intent.toNavigationAction
import navigation.HttpClient

class LinkNavigationMethod(val navigationModule: HttpClient) : LinkMovementMethod() {


    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                var x = event.x.toInt()
                var y = event.y.toInt()
                // Converts view coordinates to layout coordinates by removing padding and adding
                // scroll; a tap at x 50 with 10 left padding and scrollX 5 maps to 45.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                // Zero-length range returns spans covering that single offset; only the first
                // found is used.
                val links = buffer.getSpans<ReferenceColorSpan>(off, off, ReferenceColorSpan::class.java)
                val link = links.firstOrNull()
                // Returns true to consume the tap when a span with a non-null ref exists,
                // otherwise false; the superclass is not called for ACTION_UP.
                return link?.ref?.let { ref ->
                    navigationModule.navigate(ref.toNavigationAction())
                    true
                } ?: false
            }
            else -> return super.onTouchEvent(widget, buffer, event)
        }
    }

}
