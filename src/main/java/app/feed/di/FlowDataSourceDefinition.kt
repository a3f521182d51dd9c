package app.feed.di

import app.news.api.ArticleRepository
import feed.TopicFeedProvider

object FlowDataSourceDefinition : (xv.a_2, uv.a_2) -> TopicFeedProvider {

    override fun invoke(definitionScope: xv.a_2, parameters: uv.a_2): TopicFeedProvider {
        // A new TopicFeedProvider per call, built from an ArticleRepository only.
        return TopicFeedProvider(definitionScope.a(ArticleRepository::class, null, null))
    }
}
