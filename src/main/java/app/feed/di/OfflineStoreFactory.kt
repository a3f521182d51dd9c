/*
 * Koin definition that returns a new FeedItemsProvider around one dependency resolved by type from
 * the scope; the parameters are not read.
 */
package app.feed.di

import feed.FeedItemsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OfflineStoreFactory : (Scope, ParametersHolder) -> FeedItemsProvider {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FeedItemsProvider {
        return FeedItemsProvider(scope.get())
    }
}
