/*
 * Gathers the saved and read article bindings into one Koin module, each binding pointing at a
 * definition object. The database, both repositories and the ItemRepository service are singles,
 * so one instance of each is shared. Database accessors, deps wrappers and the use case are
 * factories, so they are rebuilt on every request. Koin resolves lazily, so the listing order does
 * not matter, but every type a definition asks for must be registered here or in another loaded
 * module.
 */
package news.savedarticles.di

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.db.BookmarksDatabase
import app.bookmarks.BookmarkRepository
import app.bookmarks.ItemSource
import app.account.repository.ItemRepository
import app.news.readarticles.BookmarkedArticlesViewModel
import app.news.readarticles.DeleteAllReadArticlesViewModel
import app.news.readarticles.ReadArticlesViewModel
import articles.ReadArticlesDeps
import articles.RemoveReadArticlesUseCase
import articles.SavedArticlesDeps
import app.base2.BaseListFragment
import app.base2.BaseScreenFragment
import app.base2.BaseWrapperFragment
import data.pagesync.PageSyncer as BookmarkQueries
import data.pagesync.PagedRepository as BookmarksDao
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object SavedArticlesModule {
    val koinModule: Module = module {
        single<ItemRepository>(definition = BookmarkServiceDefinition)

        single<BookmarkRepository>(definition = BookmarkMapperDefinition)

        // The ItemSource instance is the single ReadArticlesRepositoryImpl. The use case,
        // ReadArticlesDeps and SavedArticlesModuleImpl all receive this same instance.
        single<ItemSource>(definition = BookmarkStoreDefinition)

        // A single keeps one Room database open, and both the BookmarksDao and BookmarkQueries
        // factories read from it.
        single<BookmarksDatabase>(definition = BookmarksDatabaseDefinition)

        fragment<BaseScreenFragment>(definition = SavedArticlesFragmentDefinition)

        fragment<BaseListFragment>(definition = SavedArticlesDetailFragmentDefinition)

        // As factories, these two definitions run again on every get, unlike the singles above.
        factory<BookmarksDao>(definition = BookmarkDaoDefinition)

        factory<BookmarkQueries>(definition = BookmarkQueryDefinition)

        // The viewModel and fragment entries create their instances through Koin's AndroidX view
        // model and fragment support rather than as plain singles.
        viewModel<BookmarkedArticlesViewModel>(definition = SavedArticlesViewModelDefinition)

        viewModel<ReadArticlesViewModel>(definition = ArticleListViewModelDefinition)

        viewModel<DeleteAllReadArticlesViewModel>(definition = ArticleDetailViewModelDefinition)

        fragment<BaseWrapperFragment>(definition = ArticleFragmentDefinition)

        factory<ReadArticlesDeps>(definition = ArticleRemoteSourceDefinition)

        factory<SavedArticlesDeps>(definition = ArticleLocalSourceDefinition)

        factory<RemoveReadArticlesUseCase>(definition = ArticleRepositoryDefinition)
    }
}
