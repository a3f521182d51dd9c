/*
 * Sends Share navigation actions to the search screen and merges the search navigation graph into
 * a host graph. navigate returns whether it handled the action, so addDestinations has to run
 * first for search_fragment to exist in the graph.
 */
package search.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.plusAssign
import app.intent.NavigationAction
import app.intent.Share
import navigation.Route
import de.schwabo.newsapp.R

class SearchDeepLinkHandler : Route {
    override fun navigate(target: NavigationAction, navController: NavController): Boolean {
        return when (target) {
            is Share -> {
                try {
                    navController.navigate(R.id.search_fragment, null)
                    true
                } catch (e: IllegalArgumentException) {
                    false
                }
            }
            else -> false
        }
    }

    override fun addDestinations(navController: NavController, graph: NavGraph) {
        val searchNav =  navController.navInflater.inflate(R.navigation.nav_search)
        val iter = searchNav.iterator()
        // Move every destination of the inflated search graph into the host graph
        while (iter.hasNext()) {
            val item = iter.next()
            // The node is detached from the inflated graph first because NavGraph refuses to add a
            // destination that still has a parent.
            iter.remove()
            graph += item
        }
    }

    /**
     * These are the destination ids this route claims as its own.
     */
    override fun getHandledIds() = setOf(R.id.search_fragment)
}
