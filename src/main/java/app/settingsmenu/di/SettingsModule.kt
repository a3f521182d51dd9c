/*
 * Gathers the settings feature's Koin definitions into one module of fragments, view models,
 * singletons and a factory, each delegating construction to a definition object in this package.
 * Those objects call scope.get(), so their dependencies must be declared in some loaded module
 * before the first request.
 */
package app.settingsmenu.di

import app.settingsmenu.ConsentRepository
import app.content3.StaticContentRepository
import app.content3.StaticContentSource
import app.datasource.ArticleDataSource
import app.datasource.SettingsDataSource
import de.fenvatec.oneapp.settingsmenu.ui.DevSettingsFragment
import de.fenvatec.oneapp.settingsmenu.ui.FontSizeFragment
import de.fenvatec.oneapp.settingsmenu.ui.PushNotificationsFragment
import de.fenvatec.oneapp.settingsmenu.ui.SettingsFragment
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import settings.darkmode.DarkModeDialogFragment
import settingsmenu.presentation.DarkModeSettingViewModel
import settingsmenu.presentation.DevSettingsViewModel
import settingsmenu.presentation.FontSizeViewModel
import settingsmenu.presentation.PushNotificationsViewModel
import settingsmenu.presentation.SettingsViewModel

/**
 * Declaration of all injectable components used by Settings
 */
public object SettingsModule {
    /**
     * Initialised once, on first access to SettingsModule, and only takes effect once passed to
     * startKoin or loadKoinModules.
     */
    public val module: Module = module {
        /**
         * Fragments
         */
        fragment<SettingsFragment>(definition = SettingsFragmentDefinition)
        // fragment definitions are used only when the host activity installs Koin's fragment
        // factory, which builds a new instance per request.
        fragment<FontSizeFragment>(definition = FontSizeFragmentDefinition)
        fragment<DarkModeDialogFragment>(definition = WorkFragmentDefinition)
        fragment<PushNotificationsFragment>(definition = PushFragmentDefinition)
        fragment<DevSettingsFragment>(definition = DevFragmentDefinition)

        /**
         * ViewModels
         */
        viewModel<SettingsViewModel>(definition = SettingsViewModelDefinition)

        // viewModel instances are kept per ViewModelStoreOwner, so a screen keeps the same one
        // across configuration changes.
        viewModel<DarkModeSettingViewModel>(definition = ProfileViewModelDefinition)

        viewModel<FontSizeViewModel>(definition = NotificationViewModelDefinition)

        viewModel<PushNotificationsViewModel>(definition = StatusViewModelDefinition)
        viewModel<DevSettingsViewModel>(definition = AccountViewModelDefinition)

        /* Additional helper classes */
        single<SettingsDataSource>(definition = ArticleRepositoryDefinition)
        // single definitions are built on first request and that one instance is shared app-wide
        // afterwards.
        single<StaticContentRepository>(definition = LocalSourceDefinition)
        single<ArticleDataSource>(definition = ContextSourceDefinition)
        single<ConsentRepository>(definition = SettingsRepositoryDefinition)

        // factory builds a new StaticContentSource for every request instead of caching one.
        factory<StaticContentSource>(definition = PageFactoryDefinition)
    }
}
