/*
 * Koin definition that creates a new DepartmentFeedProvider on each call, injecting the
 * unqualified ArticleRepository from the scope and ignoring any parameters.
 */
package app.feed.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.news.api.ArticleRepository
import feed.DepartmentFeedProvider

object DataSourceDefinition : (Scope, ParametersHolder) -> DepartmentFeedProvider {

    override fun invoke(definitionScope: Scope, parameters: ParametersHolder): DepartmentFeedProvider {
        return DepartmentFeedProvider(definitionScope.get(ArticleRepository::class, null, null))
    }
}
