/*
 * Builds a DarkModeSettingViewModel from themeProvider and trackingModule, both fetched from the
 * Koin scope by type, ignoring any parameters supplied.
 */
package app.settingsmenu.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settingsmenu.presentation.DarkModeSettingViewModel

object ProfileViewModelDefinition : (Scope, ParametersHolder) -> DarkModeSettingViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): DarkModeSettingViewModel {
        return DarkModeSettingViewModel(
            themeProvider = scope.get(),
            trackingModule = scope.get()
        )
    }
}
