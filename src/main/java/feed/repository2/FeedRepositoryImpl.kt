/*
 * Implements ArticleRepository on top of an ItemRepository, with each method returning a new
 * MutableResultHolder. Every method follows one pattern: the holder supplies a flow of counter
 * values, each counter starts a fresh query through flatMapLatest, and the resulting flow goes
 * through aggregateToInclusiveState. The class keeps no state of its own beyond the repository.
 */
package feed.repository2

import app.content.MutableResultHolder
import app.content.ResultHolder
import app.content.aggregateToInclusiveState
import app.content4.PaginatedTeasers
import app.news.api.ArticleRepository
import app.repository.ItemRepository
import kotlinx.coroutines.flow.flatMapLatest
import page.DepartmentPage
import page.Homepage
import page.TopicPage

class FeedRepositoryImpl(
    private val remoteFeedDataSource: ItemRepository,
) : ArticleRepository {

    override fun loadArticles(
        type: String,
        acquisitions: suspend () -> List<String>
    ): ResultHolder<PaginatedTeasers> = MutableResultHolder<PaginatedTeasers>(enabled = true) {
        // flatMapLatest cancels the query still running for an earlier counter, so only the newest
        // counter's results pass on. The acquisitions function is called again for every counter,
        // so each query sees the list as it is at that moment.
        it.flatMapLatest { counter ->
            remoteFeedDataSource.searchItems(counter, acquisitions(), type)
        }.aggregateToInclusiveState()
    }

    override fun loadArticle(departmentId: String): ResultHolder<DepartmentPage> =
        MutableResultHolder<DepartmentPage>(enabled = true) {
            // The departmentId is captured once, so only the counter differs between queries.
            it.flatMapLatest { counter ->
                remoteFeedDataSource.observeDetail(counter, departmentId)
            }.aggregateToInclusiveState()
        }

    override fun loadComments(topicId: String): ResultHolder<TopicPage> =
        MutableResultHolder<TopicPage>(enabled = true) {
            it.flatMapLatest { counter ->
                remoteFeedDataSource.observeSummary(counter, topicId)
            }.aggregateToInclusiveState()
        }

    override fun refreshArticles(
        acquisitions: suspend () -> List<String>
    ): ResultHolder<PaginatedTeasers> = MutableResultHolder<PaginatedTeasers>(enabled = true) {
        // Unlike loadArticles, no type is passed here, but acquisitions is still re-read for each
        // counter.
        it.flatMapLatest { counter ->
            remoteFeedDataSource.observeFiltered(counter, acquisitions())
        }.aggregateToInclusiveState()
    }

    override fun observeState(): ResultHolder<Homepage> =
        MutableResultHolder<Homepage>(enabled = true) {
            it.flatMapLatest { counter ->
                remoteFeedDataSource.observeCategories(counter)
            }.aggregateToInclusiveState()
        }

    override fun clearCache(): ResultHolder<PaginatedTeasers> =
        MutableResultHolder<PaginatedTeasers>(enabled = true) {
            // This queries observeItems with only the counter and yields PaginatedTeasers, as
            // loadArticles does.
            it.flatMapLatest { counter ->
                remoteFeedDataSource.observeItems(counter)
            }.aggregateToInclusiveState()
        }
}
