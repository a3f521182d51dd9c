package pushdi

import app.di4.AppModules
import app.network2.ApiServiceProvider
import di2.NewsModule
import org.koin.core.module.Module

/**
 * The push feature (app.di4) with the content-service client it registers and loads its
 * channels through, built for the API version in [config].
 */
class PushModuleDefinition(private val config: ApiServiceProvider.Config) : (Module) -> Unit {
    override fun invoke(module: Module) {
        NewsModule(config).invoke(module)
        module.includes(AppModules.appModule)
    }
}
