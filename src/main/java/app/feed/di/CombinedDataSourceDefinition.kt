package app.feed.di

import app.account.repository.ItemRepository
import app.news.api.ArticleRepository
import feed.FilteredFeedProvider

object CombinedDataSourceDefinition : (xv.a_2, uv.a_2) -> FilteredFeedProvider {

    override fun invoke(definitionScope: xv.a_2, parameters: uv.a_2): FilteredFeedProvider {
        // Argument order matters: ArticleRepository first, then the app.account.repository
        // ItemRepository.
        return FilteredFeedProvider(
            definitionScope.a(ArticleRepository::class, null, null),
            definitionScope.a(ItemRepository::class, null, null)
        )
    }
}
