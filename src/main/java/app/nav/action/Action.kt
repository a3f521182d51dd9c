/*
 * Declares runnable actions and a factory whose shared instance builds RouteActions.
 */
package app.nav.action

import target.Target

interface Action {
  fun run()

  interface ActionFactory {
    fun create(navigator: Navigator, target: Target): Action

    companion object {
      val instance: RouteAction.RouteActionFactory = RouteAction.RouteActionFactory()
    }
  }
}
