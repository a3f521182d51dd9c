/*
 * Koin definition that supplies the shared ItemSource as a CollapsedGroupsDataSourceImpl,
 * constructed once from a single dependency resolved by type from the scope.
 */
package app.feed.di

import app.news.feed.CollapsedGroupsDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.ItemSource

internal object TickerRepositoryDefinition : (Scope, ParametersHolder) -> ItemSource {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ItemSource {
        return CollapsedGroupsDataSourceImpl(scope.get())
    }
}
