/*
 * Builds Actions that send a Target through a Navigator. Internal targets go to navigateInternal
 * with their route, and external targets go to navigateExternal with their URL. The factory holds
 * no state.
 */
package app.nav.action

import target.ExternalTarget
import target.InternalTarget
import target.Target

class RouteAction(
  private val navigator: Navigator,
  private val target: Target,
) : Action {
  override fun run() {
    when (val t = target) {
      is InternalTarget -> navigator.navigateInternal(t.route)
      is ExternalTarget -> navigator.navigateExternal(t.url())
    }
  }

  class RouteActionFactory : Action.ActionFactory {
    override fun create(navigator: Navigator, target: Target): Action {
      return RouteAction(navigator, target)
    }

    /**
     * Any two factories compare equal, which matches the class-based hash.
     */
    override fun equals(other: Any?): Boolean {
      return other is RouteActionFactory
    }

    override fun hashCode(): Int {
      return RouteActionFactory::class.java.hashCode()
    }
  }
}
