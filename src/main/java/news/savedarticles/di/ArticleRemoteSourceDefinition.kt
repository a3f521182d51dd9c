/*
 * Koin definition that wraps the ItemSource singleton, a ReadArticlesRepositoryImpl, in a new
 * ReadArticlesDeps on each resolution.
 */
package news.savedarticles.di

import app.bookmarks.ItemSource
import articles.ReadArticlesDeps
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleRemoteSourceDefinition : (Scope, ParametersHolder) -> ReadArticlesDeps {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ReadArticlesDeps(
        scope.get<ItemSource>()
    )
}
