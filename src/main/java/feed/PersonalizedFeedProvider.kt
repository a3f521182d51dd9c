/*
 * Answers getUserState by asking the article repository to refresh articles, passing the
 * saved-articles module's loadNames as a function reference rather than a fixed list of names.
 */
package feed

import app.account.repository.ItemRepository
import app.content.ResultHolder
import app.content4.PaginatedTeasers
import app.login.api.UserStateSource
import app.news.api.ArticleRepository

class PersonalizedFeedProvider(
    val feedRepository: ArticleRepository,
    val savedArticlesModule: ItemRepository
): UserStateSource {
    override fun getUserState(): ResultHolder<PaginatedTeasers> =
        feedRepository.refreshArticles(
            loadNames = savedArticlesModule::loadNames
        )

}
