package app.network2

import cache.Fetcher
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiServiceProvider(
    private val factory: RetrofitFactory,
) : Fetcher {

    data class Config(
        val apiVersion: String = "v1",
        val tenantKey: String = "sb",
    )

    /**
     * Returns one Retrofit per base URL, where null means the default URL. The cache key is the
     * URL as given, before any slash is appended.
     */
    override fun fetch(baseUrl: String?): Retrofit {
        // re-use a Retrofit if it is already available
        factory.services[baseUrl.orEqualDefaultUrlIfNull()]?.let { return it }

        // build a Retrofit for the base URL, which has to end with a slash
        val url = baseUrl.orEqualDefaultUrlIfNull()
        val retrofit = Retrofit.Builder()
            .client(factory.okHttpFactory.client)
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .addConverterFactory(MoshiConverterFactory.create(factory.moshi))
            .build()

        // a Retrofit stored by another caller in the meantime wins
        return factory.services.putIfAbsent(baseUrl.orEqualDefaultUrlIfNull(), retrofit) ?: retrofit
    }

    /**
     * Null and the default URL resolve to the same key, so they share one entry.
     */
    private fun String?.orEqualDefaultUrlIfNull() = this ?: factory.defaultUrl
}
