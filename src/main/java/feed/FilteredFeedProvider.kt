package feed

import app.account.repository.ItemRepository
import app.content.DelegatingResultHolder
import app.content.ResultHolder
import app.content4.PaginatedTeasers
import app.login.api.UserSource
import app.news.api.ArticleRepository

class FilteredFeedProvider(
    val feedRepository: ArticleRepository,
    val savedArticlesModule: ItemRepository
): UserSource {
    /**
     * The userId is passed on as the uri. The lambda wraps a given flow in MappedFeedFlow, so
     * its emissions lose teasers whose reference is a personalization id.
     */
    override fun getUser(userId: String): ResultHolder<PaginatedTeasers> =
        DelegatingResultHolder(
            { flow ->
                MappedFeedFlow(
                    flow,
                    owner = this@FilteredFeedProvider
                )
            },
            feedRepository.loadArticles(
                uri = userId,
                loadNames = savedArticlesModule::loadNames
            )
        )

}
