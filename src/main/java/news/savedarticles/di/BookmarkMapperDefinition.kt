/*
 * Koin definition that builds SavedArticlesRepositoryImpl over the BookmarksDao factory.
 * SavedArticlesModule registers the result as the BookmarkRepository singleton.
 */
package news.savedarticles.di

import news.readarticles.SavedArticlesRepositoryImpl
import data.pagesync.PagedRepository as BookmarksDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookmarkMapperDefinition : (Scope, ParametersHolder) -> SavedArticlesRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SavedArticlesRepositoryImpl(
        scope.get<BookmarksDao>()
    )
}
