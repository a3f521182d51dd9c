/*
 * An open AppCompatImageView subclass that offers only the inflation constructor taking a context
 * and attributes.
 */
package app.ui3

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class ContextImageView : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
