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
)
