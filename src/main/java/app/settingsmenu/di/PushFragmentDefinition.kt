/*
 * Produces a new PushNotificationsScreenFragment on each call, so it has no constructor
 * dependencies for Koin to resolve.
 */
package app.settingsmenu.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.ui.PushNotificationsScreenFragment

object PushFragmentDefinition : (Scope, ParametersHolder) -> PushNotificationsScreenFragment {
    override fun invoke(scope: Scope, params: ParametersHolder): PushNotificationsScreenFragment =
        PushNotificationsScreenFragment()
}
