package navigationui

import app.navigation.NavigationFragmentFactory
import app.navigation.NavigationTargetHandler
import app.presentation.main.MainActivityViewModel
import navigation.Route
import org.koin.android.ext.koin.androidContext
import pg.FragmentProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The main screen's navigation state: which screen (update, migration, consent, onboarding or the
 * tabs) MainActivity shows, and the route the navigation service (di.repository) takes the tabs'
 * actions by (to_article, to_settings, to_web_view, ...), and the pages of the my-brand tab built
 * through the activity's fragment factory.
 */
object NavigationUiModule {
    val module = module {
        viewModel { MainActivityViewModel(get(), get(), getOrNull(), get(), get()) }
        single { NavigationTargetHandler() } bind Route::class
        factory<FragmentProvider> { NavigationFragmentFactory(get(), androidContext().classLoader) }
    }
}
