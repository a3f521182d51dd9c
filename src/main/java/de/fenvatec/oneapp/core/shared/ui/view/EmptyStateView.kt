/*
 * Abstract FrameLayout base whose subclasses render an EmptyStateModel through showState.
 */
package de.fenvatec.oneapp.core.shared.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.content.EmptyStateModel

abstract class EmptyStateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    abstract fun showState(state: EmptyStateModel)
}
