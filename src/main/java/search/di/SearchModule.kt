package search.di

import app.navigation.Route
import app.search.SearchSource
import de.fenvatec.oneapp.oneapp.search.ui.SearchFragment
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import search.RemoteSearchDataSource
import search.data.SearchRepositoryImpl
import search.domain.RecentSearches
import search.domain.SearchHistory
import search.domain.SearchResults
import search.impl.RecentSearchesAdapter
import search.impl.SearchHistoryAdapter
import search.impl.SearchResultsAdapter
import search.navigation.SearchDeepLinkHandler
import search.repository.SearchRepository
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

    single<SearchSource> {
      RemoteSearchDataSource(get())
    }

    // The factories for recent searches, results and history build a new adapter on every
    // injection.
    factory<RecentSearches> {
      RecentSearchesAdapter(get())
    }

    factory<SearchResults> {
      SearchResultsAdapter(get())
    }

    factory<SearchHistory> {
      SearchHistoryAdapter(get())
    }

    // The searchConfig captured at module creation is passed unchanged.
    viewModel {
      SearchViewModel(get(), get(), get(), get(), searchConfig)
    }

    // Requests for SearchFragment yield a SearchResultsFragment.
    fragment<SearchFragment> {
      SearchResultsFragment()
    }

    // The bind lets the handler also be resolved as a Route, and both lookups return the same
    // single instance.
    single {
      SearchDeepLinkHandler()
    } bind Route::class
  }
