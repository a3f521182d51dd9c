package app.bottomnav

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.events2.UiAction
import app.state.NavigationState
import com.google.android.material.navigation.NavigationBarView
import kotlin.jvm.internal.Ref

/** How a tab was chosen, as reported to the tab bar tracking. */
object TabSelected : UiAction.TabBarAction("select")
object TabReselected : UiAction.TabBarAction("reselect")

/**
 * Switches the bottom tab: attaches the tab's navigation host and detaches the first tab's. Tabs other
 * than the first go on the back stack under the first tab's tag, so back returns to the first tab.
 */
class ItemSelectedListener(
    private val fragmentManager: FragmentManager,
    private val graphIdToTagMap: SparseArray<String>,
    private val selectedItemTag: Ref.ObjectRef<String>,
    private val firstFragmentTag: String,
    private val isOnFirstFragment: Ref.BooleanRef,
    private val selectedNavController: MutableLiveData<Pair<Int, NavController>>,
    private val tabSelectionCallback: (MenuItem, UiAction.TabBarAction) -> Unit,
) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (fragmentManager.isStateSaved) return false
        val newlySelectedItemTag = graphIdToTagMap[item.itemId]
        if (selectedItemTag.element == newlySelectedItemTag) return false
        if (!NavigationState.isProgrammaticTabSelectionInProgress) tabSelectionCallback(item, TabSelected)
        NavigationState.isProgrammaticTabSelectionInProgress = false

        fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment
        if (firstFragmentTag != newlySelectedItemTag) {
            val transaction = fragmentManager.beginTransaction()
                .attach(selectedFragment)
                .setPrimaryNavigationFragment(selectedFragment)
            // After the pop above only the first tab's host is attached; popping this entry attaches it alone again.
            fragmentManager.findFragmentByTag(firstFragmentTag)?.let { transaction.detach(it) }
            transaction.addToBackStack(firstFragmentTag).setReorderingAllowed(true).commit()
        }
        selectedItemTag.element = newlySelectedItemTag
        isOnFirstFragment.element = newlySelectedItemTag == firstFragmentTag
        selectedNavController.value = Pair(item.itemId, selectedFragment.navController)
        return true
    }
}
