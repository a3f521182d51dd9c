package navigationui

import app.presentation.main.MainActivityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The main screen's navigation state: which screen (update, migration, consent, onboarding or the
 * tabs) MainActivity shows.
 */
object NavigationUiModule {
    val module = module {
        viewModel { MainActivityViewModel(get(), get(), getOrNull(), get(), get()) }
    }
}
