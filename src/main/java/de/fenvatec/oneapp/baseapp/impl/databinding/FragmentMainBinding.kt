/*
 * Holds the views of an inflated fragment_main. toolbarWrapper is itself a binding of the included
 * toolbar layout, not a view.
 */
package de.fenvatec.oneapp.baseapp.impl.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.toolbar.ToolbarWrapperBinding
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Binding of layout fragment_main; app.mainnav.BindingInflater binds it. */
class FragmentMainBinding(
    private val rootView: LinearLayout,
    val bottomNavigation: BottomNavigationView,
    val lineSeparator: View,
    val toolbarWrapper: ToolbarWrapperBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
