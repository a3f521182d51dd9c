/*
 * Declares Retrofit POST endpoints that fetch paginated teaser recommendations, each sending an
 * ApiRecommendationRequestBody and an optional Cache-Control header.
 */
package app.feed.api

import cache.CacheDirective
import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasers
import de.fenvatec.oneapp.news.feed.data.model.ApiRecommendationRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface TeaserApi {

    /**
     * A null cacheDirective leaves the Cache-Control header out, since Retrofit skips null header
     * values.
     */
    @POST("page/brandplus")
    suspend fun loadBrandPlusTeasers(
        @Header("Cache-Control") cacheDirective: CacheDirective?,
        @Body requestBody: ApiRecommendationRequestBody
    ): Response<ApiPaginatedTeasers>

    @POST("article/mybrand")
    suspend fun loadMyBrandTeasers(
        @Header("Cache-Control")
        cacheDirective: CacheDirective?,
        @Body
        requestBody: ApiRecommendationRequestBody
    ): Response<ApiPaginatedTeasers>
}
