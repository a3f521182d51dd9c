/*
 * Koin definition that exposes the bookmarks database's PageSyncer under the alias
 * BookmarkQueries. It is registered as a factory, so it runs on every resolution.
 */
package news.savedarticles.di

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.db.BookmarksDatabase
import data.pagesync.PageSyncer as BookmarkQueries
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookmarkQueryDefinition : (Scope, ParametersHolder) -> BookmarkQueries {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookmarkQueries {
        return scope.get<BookmarksDatabase>().pageSyncer()
    }
}
