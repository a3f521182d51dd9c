/*
 * A plain holder of the text screen's views; getRoot hands back the ScrollView it was built with.
 */
package de.fenvatec.oneapp.baseapp.impl.databinding

import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView

/** Binding of layout fragment_text; app.mainnav.TextBindingInflater binds it. */
class FragmentTextBinding(
    private val rootView: ScrollView,
    val dummy: OneTextView,
    val text: OneTextView,
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView
}
