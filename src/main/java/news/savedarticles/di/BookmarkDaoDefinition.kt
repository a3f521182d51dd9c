/*
 * Koin definition that exposes the bookmarks database's PagedRepository under the local alias
 * BookmarksDao. It is registered as a factory, so it runs on every resolution, while the database
 * stays a single.
 */
package news.savedarticles.di

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.db.BookmarksDatabase
import data.pagesync.PagedRepository as BookmarksDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookmarkDaoDefinition : (Scope, ParametersHolder) -> BookmarksDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookmarksDao {
        return scope.get<BookmarksDatabase>().pagedRepository()
    }
}
