package app.observer

import androidx.lifecycle.Observer
import androidx.navigation.NavController
import app.mainnav.MainNavFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Remembers the selected tab in the view model and refreshes the menu for the new tab. */
class SelectedTabObserver(
    private val fragment: MainNavFragment,
    private val bottomNavigationView: BottomNavigationView,
) : Observer<Pair<Int, NavController>> {
    override fun onChanged(value: Pair<Int, NavController>) {
        fragment.viewModel.selectedTabId = value.first
        fragment.activity?.invalidateOptionsMenu()
    }
}
