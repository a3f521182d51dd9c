/*
 * Declares the Retrofit endpoints that load feed pages: topic and department pages addressed by an
 * id in the path, plus the fixed home and newsticker pages. Each call is a suspend function
 * returning the raw Response, so callers check the HTTP status and body themselves. Each takes an
 * optional Cache-Control value.
 */
package app.feed.api

import cache.CacheDirective
import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasers
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentPage
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiHomepage
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTopicPage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Topic and department requests share the page/{id} path shape, so only the id sent decides which
 * page the server returns; the two methods differ in the model the body is parsed into.
 */
internal interface PageApi {

    /**
     * Returns the topic page for the given [topicId]
     */
    @GET("page/{topicId}")
    suspend fun loadTopicPage(
        @Header("Cache-Control") cacheDirective: CacheDirective?,
        @Path("topicId") topicId: String
    ): Response<ApiTopicPage>

    /**
     * Returns the "newsticker"
     */
    @GET("page/newsticker")
    suspend fun loadNewsTicker(
        @Header("Cache-Control") cacheDirective: CacheDirective?
    ): Response<ApiPaginatedTeasers>

    /**
     * Returns the homepage
     */
    @GET("page/home")
    suspend fun loadHomePage(
        @Header("Cache-Control") cacheDirective: CacheDirective?
    ): Response<ApiHomepage>

    /**
     * Returns the page about a department
     */
    @GET("page/{departmentId}")
    suspend fun loadDepartmentPage(
        @Header("Cache-Control") cacheDirective: CacheDirective?,
        @Path("departmentId") departmentId: String
    ): Response<ApiDepartmentPage>
}
