package menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import de.schwabo.newsapp.R

/**
 * Adds the search item to the host's options menu while this fragment's view lives; a click on it
 * runs onSearchClicked, whose result tells whether the click was handled.
 */
fun Fragment.addMenu(onSearchClicked: () -> Boolean) {
    requireActivity().addMenuProvider(object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.feed_menu, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
            menuItem.itemId == R.id.item_search && onSearchClicked()
    }, viewLifecycleOwner)
}
