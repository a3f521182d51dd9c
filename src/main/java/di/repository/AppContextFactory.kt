/*
 * Koin definition that wraps the Android context in a ContextHolder, which gives consumers the
 * context as an injectable type; definition parameters are ignored.
 */
package di.repository

import app.intent2.ContextHolder

import org.koin.android.ext.koin.androidContext

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

object AppContextFactory : (
    @ParameterName(name = "scope") Scope,
    @ParameterName(name = "definitionParameters") ParametersHolder
) -> ContextHolder {
    override fun invoke(scope: Scope, params: ParametersHolder) =
            ContextHolder(scope.androidContext())
}
