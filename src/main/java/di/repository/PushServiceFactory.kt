/*
 * Koin definition that builds an IntentLauncher from three constructor dependencies, each resolved
 * by type from the scope when the singleton is first created.
 */
package di.repository

import app.intent2.IntentLauncher

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

object PushServiceFactory : (
    @ParameterName(name = "scope") Scope,
    @ParameterName(name = "definitionParameters") ParametersHolder
) -> IntentLauncher {
    override fun invoke(scope: Scope, params: ParametersHolder) =
            IntentLauncher(scope.get(), scope.get(), scope.get())
}
