/*
 * Abstract FrameLayout base that leaves to subclasses how an ErrorModel is shown and how clear
 * behaves.
 */
package de.fenvatec.oneapp.core.shared.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.content.ErrorModel

abstract class ErrorView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    abstract fun show(error: ErrorModel)
    abstract fun clear()
}
