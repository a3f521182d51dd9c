package app.network2

import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Holds the single OkHttpClient that every Retrofit built by ApiServiceProvider uses.
 */
class HttpClientFactory(cache: Cache) {

    // create a HTTP client
    val client: OkHttpClient = OkHttpClient.Builder().cache(cache).build()
}
