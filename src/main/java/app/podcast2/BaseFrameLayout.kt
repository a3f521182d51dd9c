/*
 * Abstract FrameLayout base that passes context and attributes through unchanged.
 */
package app.podcast2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class BaseFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {}
