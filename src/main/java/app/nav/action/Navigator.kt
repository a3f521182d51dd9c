package app.nav.action

/** Carries out a RouteAction: in-app routes and outside URLs. */
interface Navigator {
    fun navigateInternal(route: String)

    fun navigateExternal(url: String)
}
