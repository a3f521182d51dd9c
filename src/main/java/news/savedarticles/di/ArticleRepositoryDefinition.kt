/*
 * Koin definition that builds a new RemoveReadArticlesUseCase from the ItemSource singleton and
 * TrackingModule. The result reaches DeleteAllReadArticlesViewModel through
 * ArticleDetailViewModelDefinition.
 */
package news.savedarticles.di

import app.bookmarks.ItemSource
import tracking.TrackingModule
import articles.RemoveReadArticlesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleRepositoryDefinition : (Scope, ParametersHolder) -> RemoveReadArticlesUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoveReadArticlesUseCase {
        return RemoveReadArticlesUseCase(
            scope.get<ItemSource>(),
            scope.get<TrackingModule>()
        )
    }
}
