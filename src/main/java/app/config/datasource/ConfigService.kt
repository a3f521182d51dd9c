/*
 * Retrofit API declaring a GET request that returns the remote ApiDynamicConfig wrapped in a
 * Response.
 */
package app.config.datasource

import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfig
import retrofit2.Response
import retrofit2.http.GET

internal interface ConfigService {

    @GET("service/config/app")
    suspend fun fetchAppConfig(): Response<ApiDynamicConfig>
}
