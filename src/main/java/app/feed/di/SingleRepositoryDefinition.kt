/*
 * Koin definition that builds FeedRepositoryImpl from the scope's app.repository.ItemRepository,
 * which is a different type from the app.account.repository.ItemRepository given to
 * FilteredFeedProvider.
 */
package app.feed.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.repository.ItemRepository
import feed.repository2.FeedRepositoryImpl

object SingleRepositoryDefinition : (Scope, ParametersHolder) -> FeedRepositoryImpl {

    override fun invoke(definitionScope: Scope, parameters: ParametersHolder): FeedRepositoryImpl {
        return FeedRepositoryImpl(definitionScope.get(ItemRepository::class, null, null))
    }
}
