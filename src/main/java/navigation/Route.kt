package navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.intent.NavigationAction

/**
 * Navigates a NavController to the screens of one feature, whose destination ids it names.
 */
interface Route {
    fun navigate(target: NavigationAction, navController: NavController): Boolean
    fun addDestinations(navController: NavController, graph: NavGraph) = setup(navController, graph)
    fun setup(navController: NavController, destination: NavGraph) {}
    fun getHandledIds(): Set<Int> = supportedScreenIds()
    fun supportedScreenIds(): Set<Int> = emptySet()
}
