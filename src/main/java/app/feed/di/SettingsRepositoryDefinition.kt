/*
 * Koin definition that supplies the bookmark repository as a CollapsedGroupsRepository built from
 * one scope-resolved dependency; because it is registered as a singleton, it runs once.
 */
package app.feed.di

import feed.repository2.CollapsedGroupsRepository
import app.news.api.BookmarkRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsRepositoryDefinition : (Scope, ParametersHolder) -> BookmarkRepository {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BookmarkRepository {
        return CollapsedGroupsRepository(scope.get())
    }
}
