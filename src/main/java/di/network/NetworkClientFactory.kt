/*
 * Koin definition that builds the SettingsStore as a SettingsStore2 that needs only the Android
 * context, so it has no other Koin dependencies and ignores definition parameters.
 */
package di.network

import org.koin.android.ext.koin.androidContext

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import app.display.SettingsStore

import app.display.SettingsStore2

object NetworkClientFactory : (
    @ParameterName(name = "scope") Scope,
    @ParameterName(name = "definitionParameters") ParametersHolder
) -> SettingsStore {
    override fun invoke(scope: Scope, params: ParametersHolder) =
            SettingsStore2(scope.androidContext())
}
