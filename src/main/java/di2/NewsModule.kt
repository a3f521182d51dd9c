package di2

import app.build.BuildSettings
import app.config2.Environment
import app.network2.ApiServiceProvider
import app.network2.HttpClientFactory
import app.network2.RetrofitFactory
import cache.Fetcher
import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Holds the instances creation in the dependency graph of the application.
 *
 * @param networkConfig The network configuration containing the API version.
 */
internal class NewsModule(private val networkConfig: ApiServiceProvider.Config) :
    (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single {
            // The HTTP response cache: 10 MiB in the app's cache folder.
            Cache(androidContext().applicationContext.cacheDir, 10L * 1024 * 1024)
        }
        module.single {
            HttpClientFactory(
                cache = get()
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
                defaultUrl = baseUrl,
                moshi = get(),
                okHttpFactory = get()
            )
        }
        // Bound as Fetcher, so consumers resolve it by the interface type.
        module.single<Fetcher> {
            ApiServiceProvider(factory = get())
        }
    }
}
