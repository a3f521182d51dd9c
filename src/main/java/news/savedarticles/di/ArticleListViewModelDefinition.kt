/*
 * Koin definition for ReadArticlesViewModel that pulls four dependencies from the scope and passes
 * them to its constructor. ReadArticlesDeps comes from ArticleRemoteSourceDefinition. HttpClient
 * and ContentSource are not declared in SavedArticlesModule, so another loaded module has to
 * supply them.
 */
package news.savedarticles.di

import app.http.HttpClient
import app.news.readarticles.ReadArticlesViewModel
import app.source.ContentSource
import tracking.TrackingModule
import articles.ReadArticlesDeps
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleListViewModelDefinition :
    (Scope, ParametersHolder) -> ReadArticlesViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReadArticlesViewModel {
        val readArticlesDeps = scope.get<ReadArticlesDeps>()
        val trackingModule = scope.get<TrackingModule>()
        val httpClient = scope.get<HttpClient>()
        val contentSource = scope.get<ContentSource>()
        // The argument order differs from the lookup order: HttpClient goes second and
        // TrackingModule third.
        return ReadArticlesViewModel(
            readArticlesDeps, httpClient, trackingModule, contentSource
        )
    }

}
