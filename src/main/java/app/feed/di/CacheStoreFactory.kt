/*
 * Koin definition that builds a FeedMetadataProvider from one dependency resolved by type from the
 * calling scope; the parameters go unused.
 */
package app.feed.di

import feed.FeedMetadataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheStoreFactory : (Scope, ParametersHolder) -> FeedMetadataProvider {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FeedMetadataProvider {
        return FeedMetadataProvider(scope.get())
    }
}
