/*
 * Koin definition for DeleteAllReadArticlesViewModel. It resolves RemoveReadArticlesUseCase, a
 * factory from ArticleRepositoryDefinition, and TrackingModule from the calling scope.
 */
package news.savedarticles.di

import app.news.readarticles.DeleteAllReadArticlesViewModel
import tracking.TrackingModule
import articles.RemoveReadArticlesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleDetailViewModelDefinition :
    (Scope, ParametersHolder) -> DeleteAllReadArticlesViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DeleteAllReadArticlesViewModel(
                scope.get<RemoveReadArticlesUseCase>(),
            scope.get<TrackingModule>()
        )
}
