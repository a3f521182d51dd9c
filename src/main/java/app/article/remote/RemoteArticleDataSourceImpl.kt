/*
 * Serves NewsFeedApi from the network through a single ArticleApi proxy built from the fetcher's
 * Retrofit instance. loadFeed is one-shot: it emits LoadingState, then one Success or Failure for
 * the recommendations request. observeConsent instead follows subscription-state changes from the
 * login repository and reloads the article on each one. It picks a cache directive, stores any
 * subscription token the server returns, and is wrapped in a retry strategy. Both paths wait on
 * awaitUnpausing before calling the network, and they turn exceptions into
 * Failure(TechnicalException).
 */
package app.article.remote

import app.content.AuthStatus
import app.content.Failure
import app.content.LoadingState
import app.content.State
import app.content.Success
import app.content.addRetryStrategy
import app.news.api2.NewsFeedApi
import app.pausing.awaitUnpausing
import app.subscription.SubscriptionState
import cache.CacheDirective
import cache.Fetcher
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import article.model.Article
import de.fenvatec.oneapp.news.feed.data.model.ApiRecommendationRequestBody
import app.content4.TeaserList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import login.LoginRepository
import login.subscriptionStateChanges
import network.errorMessage

@OptIn(ExperimentalCoroutinesApi::class)
class RemoteArticleDataSourceImpl(
    networkModule: Fetcher,
    private val loginModule: LoginRepository
) : NewsFeedApi {
    /**
     * Created once per instance and shared by both flows.
     */
    private val articleApi = networkModule.retrofit().create(ArticleApi::class.java)

    override fun loadFeed(contentId: String, id: String, readArticleIds: List<String>): Flow<State<TeaserList>> {
        return flow {
            emit(LoadingState)
            // The try also covers awaitUnpausing, so every path ends in exactly one Success or
            // Failure after the LoadingState.
            val newState: State<TeaserList> = try {
                awaitUnpausing()
                val response =
                    articleApi.fetchRecommendations(
                        CacheDirective.DEFAULT,
                        id,
                        ApiRecommendationRequestBody("android_app", readArticleIds, contentId)
                    )

                val body = response.body()
                // A successful status with an empty body falls through to Failure with the
                // response code.
                if (response.isSuccessful && body != null) {
                    // mapNotNull drops null entries, and also any entry whose createFallback
                    // result is null.
                    val teaser = TeaserList(body.content.mapNotNull {
                        it?.createFallback()
                    })
                    Success(teaser)
                } else {
                    // The message is null when the response has no error body.
                    Failure(NetworkException(response.code(), response.errorBody()?.errorMessage()))
                }
            } catch (e: Exception) {
                // Debug trace of the caller
                FlowCollector::class.simpleName
                Exception().stackTrace.firstOrNull()?.methodName
                val exception = TechnicalException(e)
                Failure(exception)
            }
            emit(newState)
        }
    }

    override fun observeConsent(force: Boolean, id: String): Flow<State<Article>> {
        return loginModule.subscriptionStateChanges()
            .drop(1)
            .flatMapLatest { states ->
                // Debug trace of the caller
                states.toString()
                RemoteArticleDataSourceImpl::class.simpleName
                Exception().stackTrace.firstOrNull()?.methodName
                flow {
                    emit(LoadingState)
                    val newState: State<Article> = try {
                        awaitUnpausing()
                        val cache =
                            if (states.current != states.previous && states.previous != SubscriptionState.Initial || force) {
                                CacheDirective.NO_CACHE
                            } else {
                                CacheDirective.DEFAULT
                            }
                        // The stored user id is sent as the subscription token header.
                        val subscriptionToken = loginModule.getUserId()
                        val response = articleApi.fetchArticle(cache, subscriptionToken, "asdfasdf", id)
                        val body = response.body()
                        // Headers are read before the status check, so a token from an error
                        // response is stored too.
                        handleHeaders(response.headers().toMap())
                        if (response.isSuccessful && body != null) {
                            Success(body.createFallback())
                        } else {
                            Failure(NetworkException(response.code(), response.errorBody()?.errorMessage()))
                        }
                    } catch (e: Exception) {
                        // Debug trace of the caller
                        FlowCollector::class.simpleName
                        Exception().stackTrace.firstOrNull()?.methodName
                        val exception = TechnicalException(e)
                        Failure(exception)
                    }
                    emit(newState)
                }
            }
            .addRetryStrategy(
                { ex, attempt ->
                    if (attempt < 2) {
                        // Debug trace of the caller
                        RemoteArticleDataSourceImpl::class.simpleName
                        Exception().stackTrace.firstOrNull()?.methodName
                        // For attempts 0 and 1 this handler logs in again and returns true; from
                        // attempt 2 on it returns false.
                        loginModule.login()
                        true
                    } else {
                        false
                    }
                },
                { ex, attempt ->
                    // Debug trace of the caller
                    RemoteArticleDataSourceImpl::class.simpleName
                    Exception().stackTrace.firstOrNull()?.methodName
                    // This handler always returns false after calling hasAccessTo with
                    // InvalidToken. The third handler returns true only when attempt is 0.
                    loginModule.hasAccessTo(AuthStatus.InvalidToken)
                    false
                },
                { ex, attempt -> attempt < 1 }
            )
    }

    private fun handleHeaders(headers: Map<String, String>) {
        // The lookup ignores case because map keys are compared exactly, and only the first
        // matching entry is used.
        headers.entries.firstOrNull { it.key.equals("X-Subscription-Token", ignoreCase = true) }?.value?.let { newSubToken ->
            val trimmedToken = newSubToken.trim().toString()
            // Surrounding whitespace is removed (" abc " becomes "abc"), and a blank value never
            // overwrites the stored id.
            if (trimmedToken.isNotEmpty()) loginModule.setUserId(trimmedToken)
        }
    }
}
