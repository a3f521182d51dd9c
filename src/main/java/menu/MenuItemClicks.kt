package menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import de.schwabo.newsapp.R

/**
 * Puts the search item into the host activity's app bar while the fragment's view is resumed;
 * a tap on it goes to the handler, whose result tells whether the click was handled.
 */
object MenuItemClicks {
    fun register(fragment: Fragment, onClick: (MenuItem) -> Boolean) {
        fragment.requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_item_clicks, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                menuItem.itemId == R.id.item_search && onClick(menuItem)
        }, fragment.viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
