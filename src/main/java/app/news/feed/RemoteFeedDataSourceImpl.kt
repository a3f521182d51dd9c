/*
 * Loads news feed pages and teaser lists from remote endpoints and exposes each load as a flow of
 * loading and result states. Two API clients are built once in the constructor and shared by all
 * six getters. Each getter waits on awaitUnpausing, then turns its noCache flag into a
 * CacheDirective and makes a single request. A successful response with a body is converted by
 * createFallback into Success. Otherwise the result is a Failure holding a NetworkException for
 * HTTP errors or a TechnicalException for thrown exceptions.
 */
package app.news.feed

import app.content.Failure
import app.content.Success
import app.content.LoadingState
import app.content.State
import app.content4.PaginatedTeasers
import app.feed.api.PageApi
import app.feed.api.TeaserApi
import network.errorMessage
import app.pausing.awaitUnpausing
import app.repository.ItemRepository
import cache.CacheDirective
import cache.Fetcher
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasers
import de.fenvatec.oneapp.news.feed.data.model.ApiRecommendationRequestBody
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentPage
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiHomepage
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTopicPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import page.DepartmentPage
import page.Homepage
import page.TopicPage

/**
 * Each getter returns a cold flow: no request is made when the function is called, only when the
 * flow is collected, and again for every collector. Each collection emits LoadingState and then
 * exactly one Success or Failure.
 */
class RemoteFeedDataSourceImpl(networkModule: Fetcher) : ItemRepository {

    /**
     * Both clients are created once when the instance is built and reused by every flow it
     * returns. fetch() is called separately for each of them.
     */
    private val feedApi: PageApi = networkModule.fetch().create(PageApi::class.java)
    private val recommendationApi: TeaserApi = networkModule.fetch().create(TeaserApi::class.java)

    /**
     * Loads the news ticker through feedApi. There is no request body, so noCache is the only
     * input.
     */
    override fun observeItems(noCache: Boolean): Flow<State<PaginatedTeasers>> = flow {
        emit(LoadingState)
        emit(try {
            // No request starts until awaitUnpausing returns. Because the call sits inside the
            // try, an exception thrown while waiting also ends as Failure(TechnicalException).
            awaitUnpausing()
            // The flag maps directly to a directive: noCache = true gives NO_CACHE, and false
            // gives DEFAULT. Every getter uses the same mapping.
            val cacheDirective = when {
                noCache -> CacheDirective.NO_CACHE
                else -> CacheDirective.DEFAULT
            }
            val result = feedApi.loadNewsTicker(
                cacheDirective = cacheDirective,
            )
            val response: ApiPaginatedTeasers? = result.body()
            // Both checks are needed. A 2xx response with no body, such as 204, still ends as
            // Failure(NetworkException) carrying that 2xx code, not as Success.
            if (result.isSuccessful && response != null) {
                // createFallback converts the API model into the domain type. If it throws, the
                // catch below turns that into a TechnicalException rather than a NetworkException.
                Success(response.createFallback())
            } else {
                Failure(
                    NetworkException(
                        errorCode = result.code(),
                        errorBody = result.errorBody()?.errorMessage()
                    )
                )
            }
        } catch (e: Exception) {
            // Any Exception thrown anywhere in the try block is wrapped here, so collectors never
            // see an exception, only a Failure state.
            Failure(TechnicalException(e))
        })
    }

    /**
     * Posts a recommendation request to loadMyBrandTeasers. Unlike observeFiltered, this request
     * also carries pseudoId.
     */
    override fun searchItems(
        noCache: Boolean,
        readArticleIds: List<String>,
        pseudoId: String,
    ): Flow<State<PaginatedTeasers>> = flow {
        emit(LoadingState)
        emit(
            try {
                awaitUnpausing()
                val cacheDirective = when {
                    noCache -> CacheDirective.NO_CACHE
                    else -> CacheDirective.DEFAULT
                }
                // The already-read article ids are sent as the request's filter. pseudoId is
                // passed on unchanged.
                val req = ApiRecommendationRequestBody(
                    appOrigin = "android_app",
                    readArticleIds = readArticleIds,
                    pseudoId = pseudoId
                )
                // The body goes as a named argument together with the cache directive. The
                // response is then handled exactly as in the other getters.
                val result = recommendationApi.loadMyBrandTeasers(
                    cacheDirective = cacheDirective,
                    requestBody = req,
                )
                val response: ApiPaginatedTeasers? = result.body()
                if (result.isSuccessful && response != null) {
                    Success(response.createFallback())
                } else {
                    Failure(
                        NetworkException(
                            errorCode = result.code(),
                            errorBody = result.errorBody()?.errorMessage()
                        )
                    )
                }
            } catch (e: Exception) {
                Failure(TechnicalException(e))
            })
    }

    /**
     * Loads the homepage through feedApi and emits it as a Homepage domain object. The Success and
     * Failure handling matches observeItems.
     */
    override fun observeCategories(noCache: Boolean): Flow<State<Homepage>> = flow {
        emit(LoadingState)
        emit(try {
            awaitUnpausing()
            val cacheDirective = when {
                noCache -> CacheDirective.NO_CACHE
                else -> CacheDirective.DEFAULT
            }
            val result = feedApi.loadHomePage(
                cacheDirective = cacheDirective,
            )
            val response: ApiHomepage? = result.body()
            if (result.isSuccessful && response != null) {
                Success(response.createFallback())
            } else {
                Failure(
                    NetworkException(
                        errorCode = result.code(),
                        errorBody = result.errorBody()?.errorMessage()
                    )
                )
            }
        } catch (e: Exception) {
            Failure(TechnicalException(e))
        })
    }

    override fun observeDetail(
        noCache: Boolean,
        departmentId: String,
    ): Flow<State<DepartmentPage>> = flow {
        emit(LoadingState)
        emit(try {
            awaitUnpausing()
            val cacheDirective = when {
                noCache -> CacheDirective.NO_CACHE
                else -> CacheDirective.DEFAULT
            }
            // departmentId follows the named cacheDirective as a positional argument. Kotlin
            // accepts this only while cacheDirective stays in its declared first position.
            val result = feedApi.loadDepartmentPage(
                cacheDirective = cacheDirective,
                departmentId
            )
            val response: ApiDepartmentPage? = result.body()
            if (result.isSuccessful && response != null) {
                Success(response.createFallback())
            } else {
                Failure(
                    NetworkException(
                        errorCode = result.code(),
                        errorBody = result.errorBody()?.errorMessage()
                    )
                )
            }
        } catch (e: Exception) {
            Failure(TechnicalException(e))
        })
    }

    /**
     * Loads one topic page by topicId. An empty or unknown id is not checked here: the server's
     * status code decides between Success and Failure.
     */
    override fun observeSummary(
        noCache: Boolean,
        topicId: String,
    ): Flow<State<TopicPage>> = flow {
        emit(LoadingState)
        emit(try {
            awaitUnpausing()
            val cacheDirective = when {
                noCache -> CacheDirective.NO_CACHE
                else -> CacheDirective.DEFAULT
            }
            // topicId is passed positionally after the named directive, as departmentId is in
            // observeDetail.
            val result = feedApi.loadTopicPage(cacheDirective = cacheDirective, topicId)
            val response: ApiTopicPage? = result.body()
            if (result.isSuccessful && response != null) {
                Success(response.createFallback())
            } else {
                Failure(
                    NetworkException(
                        errorCode = result.code(),
                        errorBody = result.errorBody()?.errorMessage()
                    )
                )
            }
        } catch (e: Exception) {
            Failure(TechnicalException(e))
        })
    }

    /**
     * Loads teasers from loadBrandPlusTeasers, filtered by the read article ids. It has the same
     * shape as searchItems, but no pseudoId is supplied.
     */
    override fun observeFiltered(
        noCache: Boolean,
        readArticleIds: List<String>,
    ): Flow<State<PaginatedTeasers>> = flow {
        emit(LoadingState)
        emit(try {
            awaitUnpausing()
            val cacheDirective = when {
                noCache -> CacheDirective.NO_CACHE
                else -> CacheDirective.DEFAULT
            }
            // The third argument keeps its default value
            val req = ApiRecommendationRequestBody("android_app", readArticleIds)
            // This request goes to a different endpoint from searchItems even though the body type
            // is the same, so the two getters can return different teaser lists for equal
            // readArticleIds.
            val result = recommendationApi.loadBrandPlusTeasers(
                cacheDirective = cacheDirective,
                requestBody = req,
            )
            val response: ApiPaginatedTeasers? = result.body()
            if (result.isSuccessful && response != null) {
                Success(response.createFallback())
            } else {
                Failure(
                    NetworkException(
                        errorCode = result.code(),
                        errorBody = result.errorBody()?.errorMessage()
                    )
                )
            }
        } catch (e: Exception) {
            Failure(TechnicalException(e))
        })
    }
}
