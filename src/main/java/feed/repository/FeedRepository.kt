package feed.repository

import app.content.InclusiveState
import app.content.ResultHolder
import app.content4.TeaserList
import article.model.Article
import kotlinx.coroutines.flow.Flow

/**
 * Feed state comes back as a flow; fetchIds may suspend to supply ids for feedId and pageKey.
 */
interface FeedRepository {
    /**
     * Returns the flow to provide feed state.
     */
    fun loadFeed(
        feedId: String,
        pageKey: String,
        fetchIds: suspend () -> List<String>
    ): Flow<InclusiveState<TeaserList>>

    /**
     * Returns the article for the specified [articleId].
     */
    fun observeArticle(articleId: String): ResultHolder<Article>
}
