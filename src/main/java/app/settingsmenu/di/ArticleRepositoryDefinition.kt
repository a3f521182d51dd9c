/*
 * Creates an ArticleRepository whose articleDataSource is looked up in the Koin scope by type,
 * with a new instance on every call.
 */
package app.settingsmenu.di

import app.content.ArticleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleRepositoryDefinition : (Scope, ParametersHolder) -> ArticleRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): ArticleRepository {
        return ArticleRepository(
            articleDataSource = scope.get()
        )
    }
}
