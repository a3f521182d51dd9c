package app.koin

import app.config2.Environment
import app.koin2.AppModules
import json.ApiServicesRegistry
import org.koin.core.module.Module

/**
 * The app-wide definitions: the JSON registry every feature registered its types in (Moshi is built
 * from it), the back-end environment and the data migration.
 */
class AppModuleDefinition(
    private val registry: ApiServicesRegistry,
    private val appConfig: AppModuleConfig,
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<ApiServicesRegistry> { registry }
        module.single { Environment(tenantKey = appConfig.push.tenantKey) }
        module.includes(AppModules.appModule)
    }
}
