/*
 * Binds an inflated toolbar_wrapper layout: bind finds the three child views by id and casts the
 * root, so the layout needs an AppBarLayout root that holds all three.
 */
package app.toolbar

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import de.schwabo.newsapp.R

/** Binding of layout toolbar_wrapper. */
class ToolbarWrapperBinding(
    private val rootView: AppBarLayout,
    @JvmField val divider: ImageView,
    @JvmField val logoView: ImageView,
    @JvmField val toolbar: MaterialToolbar,
) : ViewBinding {
    override fun getRoot(): AppBarLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ToolbarWrapperBinding {
            // A missing child fails at once, with the resource name of its id, instead of passing
            // null on.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // A root that is not an AppBarLayout throws a ClassCastException here.
            return ToolbarWrapperBinding(view as AppBarLayout, find(R.id.divider), find(R.id.logo_view), find(R.id.toolbar))
        }
    }
}
