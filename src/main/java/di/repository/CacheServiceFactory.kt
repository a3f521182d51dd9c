/*
 * Koin definition that builds the HttpClient as a DefaultNavigationService. It takes the config
 * fixed at construction, two single dependencies, and two lists in which getAll collects every
 * definition of the inferred type.
 */
package di.repository

import navigation.HttpClient

import app.nav.service.DefaultNavigationService

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

class CacheServiceFactory(private val cacheConfig: DefaultNavigationService.Config) : (
    @ParameterName(name = "scope") Scope,
    @ParameterName(name = "definitionParameters") ParametersHolder
) -> HttpClient {
    override fun invoke(scope: Scope, params: ParametersHolder) =
            DefaultNavigationService(scope.get(), cacheConfig, scope.getAll(), scope.getAll(), scope.get())
}
