package de.fenvatec.oneapp.core.shared.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * Passes defStyleAttr through, so callers pick the default style attribute.
 */
open class OneButtonView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : MaterialButton(
    context,
    attrs,
    defStyleAttr,
) {
    // Inflation from XML calls this one; it takes the material button style as the default.
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, com.google.android.material.R.attr.materialButtonStyle)
}
