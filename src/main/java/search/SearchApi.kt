package search

import de.fenvatec.oneapp.oneapp.search.impl.data.source.model.ApiSearchResult
import cache.CacheDirective
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The Cache-Control header lets each caller choose whether the HTTP cache may answer.
 */
internal interface SearchApi {

  /**
   * Searches the articles of the remote API for the given query.
   */
  @GET("article/search")
  suspend fun searchArticles(
    @Header("Cache-Control") cacheControl: CacheDirective?,
    @Query("query") query: String
  ): Response<ApiSearchResult>
}
