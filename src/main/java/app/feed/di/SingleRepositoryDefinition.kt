package app.feed.di

import app.repository.ItemRepository
import feed.repository2.FeedRepositoryImpl

object SingleRepositoryDefinition : (xv.a_2, uv.a_2) -> FeedRepositoryImpl {

    override fun invoke(definitionScope: xv.a_2, parameters: uv.a_2): FeedRepositoryImpl {
        // ItemRepository here comes from app.repository, not the app.account.repository type used
        // elsewhere.
        return FeedRepositoryImpl(definitionScope.a(ItemRepository::class, null, null))
    }
}
