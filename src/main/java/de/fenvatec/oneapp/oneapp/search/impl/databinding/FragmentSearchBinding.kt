/*
 * Holds the nine views of the search layout under a LinearLayout root: toolbar, search input and
 * its layout, error view, view switcher, swipe-to-refresh list and empty-state view. Both inflate
 * forms end in bind, which looks each child up by id; the one-argument form inflates with no
 * parent and never attaches.
 */
package de.fenvatec.oneapp.oneapp.search.impl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.fenvatec.oneapp.core.shared.ui.view.EmptyStateView
import de.fenvatec.oneapp.core.shared.ui.view.ErrorView
import de.schwabo.newsapp.R

/** Binding of layout fragment_search (written by hand: no view binding generator here). */
class FragmentSearchBinding(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val textInputLayout: TextInputLayout,
    val searchEditText: TextInputEditText,
    val errorView: ErrorView,
    val viewSwitcher: ViewSwitcher,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val emptyStateView: EmptyStateView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentSearchBinding = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSearchBinding {
            // Inflated unattached because with attachToRoot true the inflater returns the parent,
            // and bind would then search and cast the wrong view. The parent is still used for
            // layout params, and a null parent with attach true adds nothing.
            val root = inflater.inflate(R.layout.fragment_search, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(view: View): FragmentSearchBinding {
            // Searches only the root's children, not the root itself; a missing id throws a
            // NullPointerException with the full resource name.
            fun <T : View> find(id: Int): T =
                ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentSearchBinding(
                view as LinearLayout, find(R.id.toolbar), find(R.id.textInputLayout), find(R.id.searchEditText),
                find(R.id.errorView), find(R.id.viewSwitcher), find(R.id.swipeRefreshLayout), find(R.id.recyclerView),
                find(R.id.emptyStateView),
            )
        }
    }
}
