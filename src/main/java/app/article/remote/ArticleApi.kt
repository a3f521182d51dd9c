/*
 * Declares the Retrofit endpoints for one article and for the recommendations tied to it. Both
 * calls are suspend functions that return the raw Response, so callers check status and body
 * themselves. Both also send a fixed origin header.
 */
package app.article.remote

import cache.CacheDirective
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiArticle
import de.fenvatec.oneapp.news.feed.data.model.ApiRecommendationRequestBody
import de.fenvatec.oneapp.news.feed.data.model.ApiTeaserList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ArticleApi {

    /**
     * The id fills the {id} path segment, and a null cache directive leaves the Cache-Control
     * header out.
     */
    @GET("article/{id}")
    @Headers("X-App-Origin: android_app")
    suspend fun fetchArticle(
        @Header("Cache-Control") cacheControl: CacheDirective?,
        @Header("X-Subscription-Token") subscriptionToken: String,
        @Header("Token") token: String,
        @Path("id") articleId: String
    ): Response<ApiArticle>

    /**
     * Unlike fetchArticle, this call sends no token headers, and the request body carries the
     * recommendation parameters.
     */
    @POST("article/{id}/recommendations")
    @Headers("X-App-Origin: android_app")
    suspend fun fetchRecommendations(
        @Header("Cache-Control") cacheControl: CacheDirective?,
        @Path("id") articleId: String,
        @Body requestBody: ApiRecommendationRequestBody
    ): Response<ApiTeaserList>
}
