/*
 * Turns remote news API calls into flows of inclusive state. Each refresh-trigger emission
 * restarts the article request, and flatMapLatest cancels the one still running.
 */
package news.article.data

import app.content.InclusiveState
import app.content.MutableResultHolder
import app.content.ResultHolder
import app.content.aggregateToInclusiveState
import app.content4.TeaserList
import app.news.api2.NewsFeedApi
import article.model.Article
import feed.repository.FeedRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class ArticleRepositoryImpl(
    private val remoteArticleDataSource: NewsFeedApi
) : FeedRepository {


    /**
     * Reloads the article from the remote source whenever the refresh trigger emits
     */
    override fun observeArticle(id: String): ResultHolder<Article> = MutableResultHolder(true) { refreshTrigger ->
        refreshTrigger.flatMapLatest { remoteArticleDataSource.observeConsent(it, id) }.aggregateToInclusiveState()
    }
    /**
     * The ids supplier is invoked only when the flow is collected, and again on each new
     * collection, before the feed request uses its result.
     */
    override fun loadFeed(department: String, clusterId: String, ids: suspend () -> List<String>): Flow<InclusiveState<TeaserList>> = flow { emit(ids()) }
        .flatMapLatest { articles -> remoteArticleDataSource.loadFeed(department, clusterId, articles).aggregateToInclusiveState() }
}
