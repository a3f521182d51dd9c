package di2

import app.api.Api
import app.build.BuildSettings
import app.cache.AppConfig
import app.config2.Environment
import app.network2.ApiServiceProvider
import app.network2.HttpClientFactory
import app.network2.RetrofitFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Holds the instances creation in the dependency graph of the application.
 *
 * @param networkConfig The network configuration containing the API version.
 */
internal class NewsModule(private val networkConfig: ApiServiceProvider.ApiConfig) :
    (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single {
            AppConfig(androidContext().applicationContext.cacheDir)
        }
        module.single {
            HttpClientFactory(
                appConfig = get()
            )
        }
        module.single {
            // Environment and the JSON unmarshaller must be registered in some module, or
            // resolving this single fails.
            val env = get<Environment>()
            val apiConfig = networkConfig
            // Only "prod" gets no suffix, so an environment named "staging" yields host
            // "api-staging.content-service.example".
            val envTag = if (env.name != "prod") "-${env.name}" else ""
            val tenant = env.tenantKey
            val apiVersion = apiConfig.apiVersion
            val baseUrl = "${BuildSettings.baseUrlOverride ?: "https://api$envTag.content-service.example"}/$tenant/$apiVersion"
            RetrofitFactory(
                baseUrl = baseUrl,
                jsonUnMarshaller = get(),
                httpClientFactory = get()
            )
        }
        // Bound as Api, so consumers resolve it by the interface type.
        module.single<Api> {
            ApiServiceProvider(retrofitFactory = get())
        }
    }
}
