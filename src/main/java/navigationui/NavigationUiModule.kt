package navigationui

import app.navigation.NavigationTargetHandler
import app.presentation.main.MainActivityViewModel
import navigation.Route
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The main screen's navigation state: which screen (update, migration, consent, onboarding or the
 * tabs) MainActivity shows, and the route the navigation service (di.repository) takes the tabs'
 * actions by (to_article, to_settings, to_web_view, ...).
 */
object NavigationUiModule {
    val module = module {
        viewModel { MainActivityViewModel(get(), get(), getOrNull(), get(), get()) }
        single { NavigationTargetHandler() } bind Route::class
    }
}
