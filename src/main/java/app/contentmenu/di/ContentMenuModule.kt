/*
 * Registers the content menu feature in Koin: a shared repository, a source built per request, a
 * view model that also takes the config's options, and the fragment.
 */
package app.contentmenu.di

import app.contentmenu.ContentMenuScreenFragment
import app.contentmenu.ContentMenuViewModel
import app.contentmenu.config.ContentMenuConfig
import app.contentmenu.data.ContentMenuRepositoryImpl
import app.result.ResultSource as ContentMenuRepository
import app.usecase.ContentMenuUseCase as ContentMenuSource
import de.fenvatec.oneapp.oneapp.contentmenu.ui.ContentMenuFragment
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module providing dependencies required for the ContentMenu feature.
 *
 * @param config supplies the options handed to [ContentMenuViewModel].
 */
fun ContentMenuModule(config: ContentMenuConfig) =
  module {

    // Single, so every consumer shares one ContentMenuRepositoryImpl, exposed only as
    // ContentMenuRepository.
    single<ContentMenuRepository> {
      ContentMenuRepositoryImpl(get())
    }

    // Factory: each injection builds a new ContentMenuSource.
    factory {
      ContentMenuSource(get())
    }

    viewModel {
      ContentMenuViewModel(get(), get(), get(), get(), config.options)
    }

    // Lookups of ContentMenuFragment through the Koin fragment factory get a
    // ContentMenuScreenFragment.
    fragment<ContentMenuFragment> {
      ContentMenuScreenFragment()
    }
  }
