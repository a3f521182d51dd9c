/*
 * Satisfies TokenStateSource by returning the article repository's clearCache result, so each
 * getTokenState call runs clearCache again.
 */
package feed

import app.content.ResultHolder
import app.content4.PaginatedTeasers
import app.login.api.TokenStateSource
import app.news.api.ArticleRepository

class FeedItemsProvider(
    val feedRepository: ArticleRepository
): TokenStateSource {
    override fun getTokenState(): ResultHolder<PaginatedTeasers> =
        feedRepository.clearCache()

}
