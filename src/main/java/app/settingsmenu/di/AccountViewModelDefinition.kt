/*
 * Builds a DevSettingsViewModel for Koin, resolving bannerAdModule and trackingModule from the
 * calling scope by their declared constructor types.
 */
package app.settingsmenu.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settingsmenu.presentation.DevSettingsViewModel

object AccountViewModelDefinition : (Scope, ParametersHolder) -> DevSettingsViewModel {
    /**
     * The params holder is never read, so values passed at injection time change nothing.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DevSettingsViewModel {
        return DevSettingsViewModel(
            bannerAdModule = scope.get(),
            trackingModule = scope.get()
        )
    }
}
