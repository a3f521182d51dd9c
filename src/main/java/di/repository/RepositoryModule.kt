/*
 * Function object applied to a Koin Module that registers four singletons on it, so the caller
 * decides which module receives them. The config passed in reaches only the HttpClient definition.
 */
package di.repository

import navigation.HttpClient

import app.navigation.JsonParser

import app.intent2.IntentLauncher

import app.nav.service.DefaultNavigationService

import app.intent2.ContextHolder

import org.koin.core.module.Module

class RepositoryModule(private val cacheConfig: DefaultNavigationService.Config) : (
    @ParameterName(name = "_this") Module
) -> Unit {
    override operator fun invoke(module: Module) {
        run {
            module.single<JsonParser>(definition = CoreServiceFactory)
            module.single<IntentLauncher>(definition = PushServiceFactory)
            // The factory captures cacheConfig, so every resolution of HttpClient uses the config
            // this object was built with.
            val def = CacheServiceFactory(cacheConfig)
            module.single<HttpClient>(definition = def)
            module.single<ContextHolder>(definition = AppContextFactory)
        }

    }
}
