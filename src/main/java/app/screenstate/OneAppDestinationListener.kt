/*
 * A one-shot destination listener: the first change to main_fragment runs the callback.
 */
package app.screenstate

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import de.fenvatec.oneapp.MainActivity
import de.schwabo.newsapp.R

/** Runs callback once main_fragment is shown, then removes itself. */
class OneAppDestinationListener(
    private val callback: () -> Any,
    private val mainActivity: MainActivity,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (destination.id != R.id.main_fragment) return
        // Removing the listener here keeps the callback from running again on later visits to
        // main_fragment.
        controller.removeOnDestinationChangedListener(this)
        // Posting to the root view defers the callback until the current destination change has
        // been handled.
        mainActivity.binding.root.post { callback() }
    }
}
