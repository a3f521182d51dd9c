/*
 * Open MaterialTextView subclass with the XML inflation constructor and no added behaviour.
 */
package de.fenvatec.oneapp.core.shared.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

open class OneTextView(context: Context, attrs: AttributeSet?) : MaterialTextView(context, attrs)
