/*
 * Supplies the ConfigSource homepage result by delegating each getConfig call to the article
 * repository's observeState.
 */
package feed

import app.content.ResultHolder
import app.login.api.ConfigSource
import app.news.api.ArticleRepository
import page.Homepage

class FeedMetadataProvider(
    val feedRepository: ArticleRepository
): ConfigSource {
        override fun getConfig(): ResultHolder<Homepage> =
            feedRepository.observeState()

}
