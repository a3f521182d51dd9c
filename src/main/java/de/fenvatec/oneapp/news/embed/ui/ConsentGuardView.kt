/*
 * Abstract FrameLayout base, internal to its module, that passes the standard view context and
 * attributes straight through.
 */
package de.fenvatec.oneapp.news.embed.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

internal abstract class ConsentGuardView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs)
