/*
 * Declares a feed source whose results arrive as flows of State: loadFeed yields a TeaserList from
 * three filter arguments, and observeConsent yields an Article.
 */
package app.news.api2

import app.content.State
import app.content4.TeaserList
import article.model.Article
import kotlinx.coroutines.flow.Flow

interface NewsFeedApi {
    fun loadFeed(
        targetWohnort: String,
        targetGender: String,
        additionalFilters: List<String>
    ): Flow<State<TeaserList>>
    
    fun observeConsent(
        includeVideos: Boolean,
        includePremium: String
    ): Flow<State<Article>>
}
