package app.feed.di

import app.news.api.ArticleRepository
import feed.DepartmentFeedProvider

object DataSourceDefinition : (xv.a_2, uv.a_2) -> DepartmentFeedProvider {

    override fun invoke(definitionScope: xv.a_2, parameters: uv.a_2): DepartmentFeedProvider {
        // A new DepartmentFeedProvider per call, built from an ArticleRepository only.
        return DepartmentFeedProvider(definitionScope.a(ArticleRepository::class, null, null))
    }
}
