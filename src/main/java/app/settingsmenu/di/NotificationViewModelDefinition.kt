/*
 * Builds a FontSizeViewModel from textScaleFactorProvider, getStaticContentUseCase and
 * trackingModule, each resolved from the Koin scope by type, so each needs a matching definition
 * in a loaded module.
 */
package app.settingsmenu.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settingsmenu.presentation.FontSizeViewModel

public object NotificationViewModelDefinition : (Scope, ParametersHolder) -> FontSizeViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): FontSizeViewModel {
        return FontSizeViewModel(
            textScaleFactorProvider = scope.get(),
            getStaticContentUseCase = scope.get(),
            trackingModule = scope.get()
        )
    }
}
