/*
 * Koin definition that builds SavedArticlesModuleImpl from BookmarkRepository, TrackingModule and
 * ItemSource. It is registered as the ItemRepository singleton that BookmarkedArticlesViewModel
 * receives.
 */
package news.savedarticles.di

import app.bookmarks.BookmarkRepository
import app.bookmarks.ItemSource
import tracking.TrackingModule
import news.savedarticles.SavedArticlesModuleImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookmarkServiceDefinition : (Scope, ParametersHolder) -> SavedArticlesModuleImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SavedArticlesModuleImpl(
        scope.get<BookmarkRepository>(),
        scope.get<TrackingModule>(),
        scope.get<ItemSource>()
    )
}
