/*
 * Koin definition that builds a fresh TopicFeedProvider on each call from the scope's unqualified
 * ArticleRepository; it does not read the passed parameters.
 */
package app.feed.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.news.api.ArticleRepository
import feed.TopicFeedProvider

object FlowDataSourceDefinition : (Scope, ParametersHolder) -> TopicFeedProvider {

    override fun invoke(definitionScope: Scope, parameters: ParametersHolder): TopicFeedProvider {
        return TopicFeedProvider(definitionScope.get(ArticleRepository::class, null, null))
    }
}
