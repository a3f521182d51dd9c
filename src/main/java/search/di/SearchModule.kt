/*
 * Assembles search in Koin: a shared repository and remote source, three use cases built per
 * request through adapter classes, the view model with the given config, the results fragment, and
 * a deep-link handler that also serves as a Route.
 */
package search.di

import navigation.Route
import app.search.SearchSource
import de.fenvatec.oneapp.oneapp.search.ui.SearchFragment
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import search.RemoteSearchDataSourceImpl
import search.data.SearchRepositoryImpl
import app.search.GetLastSearchTermsUseCase
import app.search.AddLastSearchTermUseCase
import app.search.GetSearchResultUseCase
import search.impl.RecentSearchesAdapter
import search.impl.SearchHistoryAdapter
import search.impl.SearchResultsAdapter
import search.navigation.SearchDeepLinkHandler
import search.domain.SearchRepository
import search.ui.SearchConfig
import search.ui.SearchResultsFragment
import search.ui.SearchViewModel

/**
 * Koin module that provides dependencies for the [SearchFragment].
 *
 * @param searchConfig handed to [SearchViewModel].
 */
fun SearchModule(searchConfig: SearchConfig) =
  module {
    single<SearchRepository> {
      SearchRepositoryImpl(get(), get(), get())
    }

    // RemoteSearchDataSourceImpl is the one SearchSource shared by all consumers.
    single<SearchSource> {
      RemoteSearchDataSourceImpl(get())
    }

    // Each use case is a factory, so every injection gets a fresh adapter.
    factory<GetLastSearchTermsUseCase> {
      RecentSearchesAdapter(get())
    }

    factory<GetSearchResultUseCase> {
      SearchResultsAdapter(get())
    }

    factory<AddLastSearchTermUseCase> {
      SearchHistoryAdapter(get())
    }

    viewModel {
      SearchViewModel(get(), get(), get(), get(), searchConfig)
    }

    fragment<SearchFragment> {
      SearchResultsFragment()
    }

    // bind adds Route as a second type for the same instance, so lookups of Route find it too.
    single {
      SearchDeepLinkHandler()
    } bind Route::class
  }
