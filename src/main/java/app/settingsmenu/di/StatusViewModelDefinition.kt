/*
 * Creates a PushNotificationsViewModel whose only dependency, pushModule, comes from the Koin
 * scope; the parameters holder goes unused.
 */
package app.settingsmenu.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settingsmenu.presentation.PushNotificationsViewModel

object StatusViewModelDefinition : (Scope, ParametersHolder) -> PushNotificationsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): PushNotificationsViewModel {
        return PushNotificationsViewModel(pushModule = scope.get())
    }
}
