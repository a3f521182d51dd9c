package app.network2

import com.squareup.moshi.Moshi
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Retrofit

/**
 * services maps base URL to Retrofit. It is concurrent so parallel fetch calls keep one instance
 * per URL.
 */
class RetrofitFactory(
    val defaultUrl: String,
    val moshi: Moshi,
    val okHttpFactory: HttpClientFactory,
){

    // initialized on demand and only for base URLs provided
    internal val services: ConcurrentHashMap<String, Retrofit> = ConcurrentHashMap()
}
