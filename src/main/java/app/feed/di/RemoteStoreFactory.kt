/*
 * Koin definition that wraps one scope-resolved dependency in a new CollapsedGroupsUpdater, which
 * is served wherever a TokenRefresher is requested.
 */
package app.feed.di

import feed.CollapsedGroupsUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteStoreFactory : (Scope, ParametersHolder) -> CollapsedGroupsUpdater {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CollapsedGroupsUpdater {
        return CollapsedGroupsUpdater(scope.get())
    }
}
