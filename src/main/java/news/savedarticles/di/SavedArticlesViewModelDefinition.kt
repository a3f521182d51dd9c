/*
 * Koin definition for BookmarkedArticlesViewModel that resolves five dependencies from the scope.
 * SavedArticlesDeps and ItemRepository come from SavedArticlesModule. HttpClient, TrackingModule
 * and ContentSource are not declared there, so another loaded module must supply them.
 */
package news.savedarticles.di

import app.http.HttpClient
import app.account.repository.ItemRepository
import app.news.readarticles.BookmarkedArticlesViewModel
import app.source.ContentSource
import tracking.TrackingModule
import articles.SavedArticlesDeps
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SavedArticlesViewModelDefinition :
    (Scope, ParametersHolder) -> BookmarkedArticlesViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookmarkedArticlesViewModel =
        BookmarkedArticlesViewModel(
            scope.get<SavedArticlesDeps>(),
            scope.get<ItemRepository>(),
            scope.get<HttpClient>(),
            scope.get<TrackingModule>(),
            scope.get<ContentSource>()
            )
}
