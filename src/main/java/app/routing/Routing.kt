package app.routing

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.intent.NavigationAction
import navigation.Route

/** Lets the first route that knows target navigate; a navigation the graph can't take counts as not handled. */
fun safeNavigate(routes: List<Route>, target: NavigationAction, navController: NavController): Boolean =
    routes.any { route ->
        try {
            route.navigate(target, navController)
        } catch (e: IllegalArgumentException) {
            false
        } catch (e: IllegalStateException) {
            false
        }
    }

/** Adds the destinations of every route to graph. */
fun logState(routes: List<Route>, navController: NavController, graph: NavGraph) =
    routes.forEach { it.addDestinations(navController, graph) }
