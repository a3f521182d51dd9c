/*
 * Koin definition that builds ReadArticlesRepositoryImpl from the database's PageSyncer and
 * PagedRepository, both aliased locally. It is registered as the ItemSource singleton that the
 * read-article definitions share.
 */
package news.savedarticles.di

import news.readarticles.ReadArticlesRepositoryImpl
import data.pagesync.PageSyncer as BookmarkQueries
import data.pagesync.PagedRepository as BookmarksDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookmarkStoreDefinition : (Scope, ParametersHolder) -> ReadArticlesRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ReadArticlesRepositoryImpl(
        scope.get<BookmarkQueries>(), scope.get<BookmarksDao>()
    )
}
