/*
 * Koin definition that ignores its parameters and builds a new FilteredFeedProvider from two
 * repositories resolved in the calling scope.
 */
package app.feed.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.account.repository.ItemRepository
import app.news.api.ArticleRepository
import feed.FilteredFeedProvider

object CombinedDataSourceDefinition : (Scope, ParametersHolder) -> FilteredFeedProvider {

    override fun invoke(definitionScope: Scope, parameters: ParametersHolder): FilteredFeedProvider {
        // Both lookups use the unqualified binding, and the order follows the constructor: the
        // article repository first, then the account-package ItemRepository.
        return FilteredFeedProvider(
            definitionScope.get(ArticleRepository::class, null, null),
            definitionScope.get(ItemRepository::class, null, null)
        )
    }
}
