/*
 * Handles a tap on the bottom bar's already selected tab by reporting the tap and then popping
 * that tab's own back stack to its graph's start destination.
 */
package app.reselect

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.bottomnav.TabReselected
import app.events2.UiAction
import com.google.android.material.navigation.NavigationBarView

/** Tapping the shown tab again returns it to its start destination. */
class ItemReselectedListener(
    private val graphIdToTagMap: SparseArray<String>,
    private val fragmentManager: FragmentManager,
    private val tabSelectionCallback: (MenuItem, UiAction.TabBarAction) -> Unit,
) : NavigationBarView.OnItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        tabSelectionCallback(item, TabReselected)
        // The tag is looked up by menu item id. A missing tag, or a fragment that is not a
        // NavHostFragment, ends the method here, after the callback at the line above has already
        // run.
        val selectedFragment = fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as? NavHostFragment ?: return
        val navController = selectedFragment.navController
        // With inclusive set to false, the start destination itself stays on the stack.
        navController.popBackStack(navController.graph.startDestinationId, false)
    }
}
