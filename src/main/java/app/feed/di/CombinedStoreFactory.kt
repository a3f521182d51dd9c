/*
 * Koin definition that builds a PersonalizedFeedProvider from two dependencies, each resolved by
 * type from the calling scope, without reading parameters.
 */
package app.feed.di

import feed.PersonalizedFeedProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CombinedStoreFactory : (Scope, ParametersHolder) -> PersonalizedFeedProvider {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PersonalizedFeedProvider {
        return PersonalizedFeedProvider(scope.get(), scope.get())
    }
}
