/*
 * Koin definition that supplies the cacheable item repository as a RemoteFeedDataSourceImpl, whose
 * network module is resolved by type from the requesting scope; parameters are ignored.
 */
package app.feed.di

import app.news.feed.RemoteFeedDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.ItemRepository as CacheableRepository

internal object ArticleRepositoryDefinition : (Scope, ParametersHolder) -> CacheableRepository {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CacheableRepository {
        return RemoteFeedDataSourceImpl(
            networkModule = scope.get()
        )
    }
}
