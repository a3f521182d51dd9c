/*
 * Registers onboarding in Koin: preferences serving as the Settings source, the view model, the
 * image resolver taken from the given config, and the fragment.
 */
package app.onboarding.di

import imageresources.ImageResourceResolver as ImageResolver
import onboarding.OnBoardingPreferences
import settings.SearchSettingsSource as Settings
import app.onboarding2.OnBoardingFragmentImpl
import app.onboarding2.OnBoardingViewModel
import de.fenvatec.oneapp.oneapp.onboarding.ui.OnBoardingFragment
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module that is providing dependencies required for [OnBoardingFragment].
 *
 * @param store provides the [ImageResolver].
 */
fun OnBoardingModule(store: OnBoardingPreferences.Config) =
  module {
    // OnBoardingPreferences is exposed only under the Settings type, as one shared instance.
    single<Settings> {
      OnBoardingPreferences(get())
    }

    viewModel {
      OnBoardingViewModel(get(), get(), get())
    }

    // Read from the config on first request, then reused.
    single<ImageResolver> {
      store.onBoardingImageResourceResolver
    }

    fragment<OnBoardingFragment> {
      OnBoardingFragmentImpl()
    }
  }
