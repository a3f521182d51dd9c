/*
 * Koin definition that wraps the BookmarkRepository singleton, which BookmarkMapperDefinition
 * builds, in a new SavedArticlesDeps on each resolution.
 */
package news.savedarticles.di

import app.bookmarks.BookmarkRepository
import articles.SavedArticlesDeps
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleLocalSourceDefinition : (Scope, ParametersHolder) -> SavedArticlesDeps {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SavedArticlesDeps(
        scope.get<BookmarkRepository>()
    )
}
