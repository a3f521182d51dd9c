/*
 * Inflates the main fragment layout without a parent and builds a FragmentMainBinding from it by
 * hand. Each required child is looked up by ID under the root, and a missing one aborts with a
 * NullPointerException naming the resource ID, so the binding is only built once the layout holds
 * all four views.
 */
package app.mainnav

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.toolbar.ToolbarWrapperBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.baseapp.impl.databinding.FragmentMainBinding

internal object BindingInflater : (LayoutInflater) -> FragmentMainBinding {
    override fun invoke(inflater: LayoutInflater): FragmentMainBinding {
        val root = inflater.inflate(R.layout.fragment_main, null, false)
        val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(root, R.id.bottom_navigation)
            ?: run {
                val idPkgName = root.resources.getResourceName(R.id.bottom_navigation)
                throw NullPointerException("Missing required view with ID: " + idPkgName)
            }

        val lineSeparator =
            ViewBindings.findChildViewById<View>(root, R.id.lineSeparator)
                ?: run {
                    val idPkgName = root.resources.getResourceName(R.id.lineSeparator)
                    throw NullPointerException("Missing required view with ID: " + idPkgName)
                }

        // The navigation host container is only checked for presence; the result is not kept
        // because the binding constructor does not take it.
        ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.nav_host_fragment)
            ?: run {
                val idPkgName = root.resources.getResourceName(R.id.nav_host_fragment)
                throw NullPointerException("Missing required view with ID: " + idPkgName)
            }

        val toolbarWrapper = ToolbarWrapperBinding.bind(
            ViewBindings.findChildViewById<View>(root, R.id.toolbar_wrapper)
                ?: run {
                    val idPkgName = root.resources.getResourceName(R.id.toolbar_wrapper)
                    throw NullPointerException("Missing required view with ID: " + idPkgName)
                }
        )

        // The cast assumes the layout's root element is a LinearLayout; any other root fails here
        // with a ClassCastException.
        return FragmentMainBinding(root as LinearLayout, bottomNavigation, lineSeparator, toolbarWrapper)
    }
}
