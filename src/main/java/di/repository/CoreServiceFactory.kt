/*
 * Koin definition that builds the JsonParser as an IntentProviderImpl from the Android context and
 * three dependencies resolved by type, the last passed by name as themeProvider.
 */
package di.repository

import app.navigation.JsonParser

import app.intent2.IntentProviderImpl

import org.koin.android.ext.koin.androidContext

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

object CoreServiceFactory : (
    @ParameterName(name = "scope") Scope,
    @ParameterName(name = "definitionParameters") ParametersHolder
) -> JsonParser {
    override fun invoke(scope: Scope, params: ParametersHolder) =
            IntentProviderImpl(scope.androidContext(), scope.get(), scope.get(), themeProvider = scope.get())
}
