/*
 * Closed set of navigation destinations, each a singleton object carrying a fixed route string, so
 * a route can be read from the target without a lookup table.
 */
package app.events2

sealed class NavigationTarget(val route: String) {

    object Read : NavigationTarget("gelesen")

    object Bookmarked : NavigationTarget("gemerkt")

    object Homepage : NavigationTarget("homepage")

    object MyTenant : NavigationTarget("myTenant")

    object Newsticker : NavigationTarget("newsticker")

    object RessortPage : NavigationTarget("ressortPage")

    object Ressorts : NavigationTarget("ressorts")

    object TenantPlus : NavigationTarget("tenantPlus")
}
