package de.fenvatec.oneapp.core.shared.ui.view

import android.content.Context
import android.util.AttributeSet
import d5.e_2

/**
 * Adds no behaviour of its own; open so screens can extend it.
 */
open class OneSwipeRefreshLayout(
    context: Context,
    attrs: AttributeSet?,
) : e_2(context, attrs)
