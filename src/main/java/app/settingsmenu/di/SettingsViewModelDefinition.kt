/*
 * Assembles a SettingsViewModel from six dependencies, each resolved from the Koin scope by the
 * type of its named constructor parameter.
 */
package app.settingsmenu.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settingsmenu.presentation.SettingsViewModel

object SettingsViewModelDefinition : (Scope, ParametersHolder) -> SettingsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsViewModel {
        // If any of these has no definition, Koin fails when the view model is first requested.
        return SettingsViewModel(
            navigationModule = scope.get(),
            loginModule = scope.get(),
            trackingModule = scope.get(),
            configModule = scope.get(),
            contactInfoProvider = scope.get(),
            buildMetadata = scope.get(),
        )
    }
}
