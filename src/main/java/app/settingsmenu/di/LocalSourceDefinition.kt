/*
 * Constructs a LocalSource, pulling settingsDataSource from the Koin scope by type; any passed
 * parameters are ignored.
 */
package app.settingsmenu.di

import app.localsource.LocalSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object LocalSourceDefinition : (Scope, ParametersHolder) -> LocalSource {
    override fun invoke(scope: Scope, params: ParametersHolder): LocalSource =
        LocalSource(settingsDataSource = scope.get())
}
