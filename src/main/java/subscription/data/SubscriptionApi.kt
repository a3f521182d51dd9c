/*
 * Declares the Retrofit POST endpoint for subscription lookup, returning the raw Response so
 * callers can inspect status code, body and error body.
 */
package subscription.data

import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.ApiSubscription
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.SubscriptionRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface SubscriptionApi {
    @POST("service/sso/token/subscription")
    suspend fun fetchSubscription(@Body request: SubscriptionRequestBody): Response<ApiSubscription>
}
