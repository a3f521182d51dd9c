/*
 * Queries the remote search endpoint through a Retrofit API and reports progress as a flow of
 * states. Each collection first emits LoadingState, then a Success holding the converted body or a
 * Failure.
 */
package search

import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import cache.CacheDirective
import cache.Fetcher
import network.errorMessage
import search2.SearchResult
import app.search.SearchSource
import app.content.Failure
import app.content.LoadingState
import app.content.State
import app.content.Success
import app.pausing.awaitUnpausing

class RemoteSearchDataSourceImpl(networkModule: Fetcher) : SearchSource {

  /**
   * The API proxy is created once per instance from the fetcher's Retrofit.
   */
  private val api = networkModule.retrofit().create(SearchApi::class.java)

  override fun search(noCache: Boolean, searchQuery: String): Flow<State<SearchResult>> = flow {
    emit(LoadingState)

    val onHeaders: ((Map<String, String>) -> Unit)? = null
    val state: State<SearchResult> = try {
      // Suspends in awaitUnpausing before the request is sent; anything thrown there also ends in
      // a Failure.
      awaitUnpausing()
      // noCache sends CacheDirective.NO_CACHE as the Cache-Control header; otherwise DEFAULT is
      // sent.
      val cacheControl = if (noCache) CacheDirective.NO_CACHE else CacheDirective.DEFAULT
      val response = api.searchArticles(cacheControl, searchQuery)
      val body = response.body()
      onHeaders?.invoke(response.headers().toMap())
      // A successful code with a null body, such as 204, still becomes a Failure carrying that
      // code.
      if (response.isSuccessful && body != null) {
        Success(body.createFallback())
      } else {
        Failure(NetworkException(response.code(), response.errorBody()?.errorMessage()))
      }
    } catch (e: Exception) {
      // Remains of a removed log statement
      FlowCollector::class.simpleName
      Exception().stackTrace.firstOrNull()?.methodName
      // Any exception becomes a TechnicalException failure, so the flow emits it instead of ending
      // with an error.
      Failure(TechnicalException(e))
    }

    emit(state)
  }
}
