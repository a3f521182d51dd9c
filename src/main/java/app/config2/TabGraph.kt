/*
 * Describes a tab by resource IDs and navigation action, and the graph defaults to the shared tabs
 * graph.
 */
package app.config2

import de.schwabo.newsapp.R
import app.intent.NavigationAction

data class TabGraph(
        val title: Int,
        val icon: Int,
        val navigationTarget: NavigationAction,
        val startDestinationId: Int,
        val navGraphId: Int = R.navigation.nav_tabs,
)
