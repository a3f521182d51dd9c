/*
 * Koin definition that builds a CollapsedGroupsProvider from one dependency resolved from the
 * scope; the feed module serves it under the aliased scopes-source type.
 */
package app.feed.di

import feed.CollapsedGroupsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalStoreFactory : (Scope, ParametersHolder) -> CollapsedGroupsProvider {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CollapsedGroupsProvider {
        return CollapsedGroupsProvider(scope.get())
    }
}
