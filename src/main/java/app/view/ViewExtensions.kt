package app.view

import android.view.View
import android.view.ViewGroup

/** Detaches this view from the parent it is attached to, if any, so it can be added elsewhere. */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
