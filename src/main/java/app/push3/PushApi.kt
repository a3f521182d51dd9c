/*
 * Declares the Retrofit suspend endpoints for push: a POST that sends a registration request and
 * expects an empty body, and a GET that returns the push configuration.
 */
package app.push3

import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.ApiPushConfig
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.ApiPushRegistrationRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PushApi {

    @POST("service/push/register")
    suspend fun registerPush(@Body registrationRequest: ApiPushRegistrationRequest): Response<Unit>

    @GET("service/config/push")
    suspend fun fetchPushConfig(): Response<ApiPushConfig>
}
