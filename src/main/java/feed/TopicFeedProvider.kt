/*
 * Serves getItem by passing the topic id to the article repository's loadComments and returning
 * its TopicPage result.
 */
package feed

import app.content.ResultHolder
import app.login.api.ItemSource
import app.news.api.ArticleRepository
import page.TopicPage

class TopicFeedProvider(
    val feedRepository: ArticleRepository
): ItemSource {
    override fun getItem(topicId: String): ResultHolder<TopicPage> =
        feedRepository.loadComments(topicId)

}
