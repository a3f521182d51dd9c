package app.news.api

import app.content.ResultHolder
import app.content4.PaginatedTeasers
import page.DepartmentPage
import page.Homepage
import page.TopicPage

/**
 * The feed pages (FeedRepositoryImpl): every call gives a new holder around one page query.
 */
interface ArticleRepository {

    /** My-brand teasers for the pseudo id [uri], leaving out the ids [loadNames] gives. */
    fun loadArticles(uri: String, loadNames: suspend () -> List<String>): ResultHolder<PaginatedTeasers>

    /** The department page [id]. */
    fun loadArticle(id: String): ResultHolder<DepartmentPage>

    /** The topic page [topicId]. */
    fun loadComments(topicId: String): ResultHolder<TopicPage>

    /** Brand-plus teasers, leaving out the ids [loadNames] gives. */
    fun refreshArticles(loadNames: suspend () -> List<String>): ResultHolder<PaginatedTeasers>

    /** The home page. */
    fun observeState(): ResultHolder<Homepage>

    /** The news ticker. */
    fun clearCache(): ResultHolder<PaginatedTeasers>
}
