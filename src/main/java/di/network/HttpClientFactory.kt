/*
 * Koin definition that builds the ScalingProvider as a TextScaleFactorProvider from the Android
 * context and one dependency Koin resolves by type; definition parameters go unused.
 */
package di.network

import org.koin.android.ext.koin.androidContext

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import app.scaling.ScalingProvider

import app.display.TextScaleFactorProvider

object HttpClientFactory : (
    @ParameterName(name = "scope") Scope,
    @ParameterName(name = "definitionParameters") ParametersHolder
) -> ScalingProvider {
    override fun invoke(scope: Scope, params: ParametersHolder) =
            TextScaleFactorProvider(scope.androidContext(), scope.get())
}
