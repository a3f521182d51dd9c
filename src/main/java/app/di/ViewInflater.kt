package app.di

import ads.QualifierNames
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import core.ViewFactory

class ViewInflater(activity: Activity, val scope: xv.a_2) : ViewFactory {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this read happens
     * before inflater is created.
     */
    init {
        // Static read; triggers class initialization before the delegate is created.
        h.g_2.H
    }

    val inflater = h.h_2(
        activity,
        null,
        null,
        activity
    )

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The four-argument overload never reads parent, so passing null loses nothing.
        return onCreateView(null as View?, name, context, attrs)
    }

    override fun onCreateView(
        parent: View?,
        name: String, context: Context,
        attrs: AttributeSet
    ): View? =
        scope.c<View>(
            View::class,
            QualifierNames.qualifierOf(name)
        ) {
            f5.a0_2.f(context, attrs)
        }
            ?: inflater.F(name, context, attrs)
}
