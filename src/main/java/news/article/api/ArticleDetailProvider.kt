/*
 * Supplies a flow of nullable podcast players and turns a podcast model into a player.
 */
package news.article.api

import app.podcast.PodcastModel
import app.podcast.PodcastPlayer
import kotlinx.coroutines.flow.Flow

interface ArticleDetailProvider {
    val state: Flow<PodcastPlayer?>

    fun resolveArticle(article: PodcastModel): PodcastPlayer
}
