/*
 * Pairs a tab's display name with the navigation action it triggers.
 */
package app.config2

import app.intent.NavigationAction

data class Tab(val name: String, val target: NavigationAction)
