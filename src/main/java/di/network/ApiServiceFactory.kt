/*
 * Koin definition that builds the SettingsRepository as a ThemeProvider from the Android context
 * and one dependency resolved by type; definition parameters are ignored.
 */
package di.network

import org.koin.android.ext.koin.androidContext

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import app.display.SettingsRepository

import app.display.ThemeProvider

object ApiServiceFactory : (
    @ParameterName(name = "scope") Scope,
    @ParameterName(name = "definitionParameters") ParametersHolder
) -> SettingsRepository {
    override fun invoke(scope: Scope, params: ParametersHolder) =
            ThemeProvider(scope.androidContext(), scope.get())
}
