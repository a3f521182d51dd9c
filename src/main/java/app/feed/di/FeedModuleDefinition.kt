/*
 * Registers the feed feature's Koin bindings on a given module: four singletons, factories for the
 * login-facing sources and the feed view models, and fragment definitions. Each binding hands
 * construction to a function object from this package, so the type argument must be a supertype of
 * what that object returns. Dependencies are looked up only when an instance is requested, so the
 * order of these calls does not affect resolution.
 */
package app.feed.di

import app.login.api.ScopesSource as CollapsedGroupsSource
import app.login.api.ConfigSource
import app.login.api.ItemSource as FlowItemSource
import app.login.api.ProfileSource
import app.login.api.TokenRefresher
import app.login.api.TokenStateSource
import app.login.api.UserSource
import app.login.api.UserStateSource
import app.news.api.ArticleRepository
import app.news.api.BookmarkRepository
import app.feed.presentation.DepartmentPageViewModel
import app.feed.presentation.FeedViewModel
import app.feed.presentation.HomePageViewModel
import app.feed.presentation.NewsTickerViewModel
import app.feed.presentation.PersonalizedFeedViewModel
import app.feed.presentation.TopicPageViewModel
import app.repository.ItemRepository as CacheableRepository
import app.repository.ItemSource
import org.koin.androidx.fragment.dsl.fragment
import app.ui.fragments.PageFragment
import de.fenvatec.oneapp.news.feed.ui.BrandPlusFragment
import de.fenvatec.oneapp.news.feed.ui.DepartmentPageFragment
import de.fenvatec.oneapp.news.feed.ui.HomepageFragment
import de.fenvatec.oneapp.news.feed.ui.NewsTickerFragment
import de.fenvatec.oneapp.news.feed.ui.TopicPageFragment
import org.koin.core.module.Module

/**
 * Several login API types are imported under aliases, so the names in the type arguments below are
 * not always the declared interface names.
 */
internal object FeedModuleDefinition : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            // Singletons are created once on first lookup and then shared by every consumer in the
            // same Koin container.
            single<ArticleRepository>(definition = SingleRepositoryDefinition)
            single<CacheableRepository>(definition = ArticleRepositoryDefinition)
            single<ItemSource>(definition = TickerRepositoryDefinition)
            single<BookmarkRepository>(definition = SettingsRepositoryDefinition)
            // The following factories are keyed by login API interfaces and filled by feed-side
            // providers, and each request builds a new instance.
            factory<CollapsedGroupsSource>(definition = LocalStoreFactory)
            factory<TokenRefresher>(definition = RemoteStoreFactory)
            factory<UserStateSource>(definition = CombinedStoreFactory)
            factory<ConfigSource>(definition = CacheStoreFactory)
            factory<TokenStateSource>(definition = OfflineStoreFactory)
            factory<FlowItemSource>(definition = FlowDataSourceDefinition)
            factory<ProfileSource>(definition = DataSourceDefinition)
            factory<UserSource>(definition = CombinedDataSourceDefinition)
            // These view models are bound with plain factory rather than the viewModel DSL, so
            // Koin keeps no ViewModelStore link for them and each lookup returns a new object.
            factory<FeedViewModel>(definition = HomeViewModelDefinition)
            factory<HomePageViewModel>(definition = SecondaryViewModelDefinition)
            factory<TopicPageViewModel>(definition = DetailViewModelDefinition)
            factory<DepartmentPageViewModel>(definition = TopicViewModelDefinition)
            factory<PersonalizedFeedViewModel>(definition = ExtendedViewModelDefinition)
            factory<NewsTickerViewModel>(definition = ListViewModelDefinition)
            // Fragment bindings serve fragments created through Koin's fragment factory, and each
            // creation calls the definition again.
            fragment<BrandPlusFragment>(definition = FragmentDefinitionA)
            fragment<HomepageFragment>(definition = FragmentDefinitionB)
            fragment<TopicPageFragment>(definition = FragmentDefinitionC)
            fragment<DepartmentPageFragment>(definition = FragmentDefinitionD)
            // The key type differs from the built type here: FeedFragmentFactory returns a
            // TopicFeedFragment, which the type check requires to be a PageFragment, and callers
            // must ask for PageFragment.
            fragment<PageFragment>(definition = FeedFragmentFactory)
            fragment<NewsTickerFragment>(definition = TickerFragmentFactory)
        }
    }
}
