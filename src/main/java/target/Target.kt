package target

/** Where a navigation step leads: a route inside the app or a URL outside it. */
sealed interface Target

class InternalTarget(val route: String) : Target

class ExternalTarget(private val url: String) : Target {
    fun url(): String = url
}
