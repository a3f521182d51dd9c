package app.koin

import app.config4.ConfigHolder
import app.consent3.AdsConsentController
import app.contentmenu.config.ContentMenuConfig
import app.nav.service.DefaultNavigationService
import app.network2.ApiServiceProvider
import app.teaser.TeaserConfigs
import de.fenvatec.oneapp.oneapp.tracking.core.impl.TrackingModuleImpl
import login2.LoginModuleImpl
import onboarding.OnBoardingPreferences
import search.ui.SearchConfig
import text.TabGraphList

/**
 * The per-feature configs, in the order KoinAppModule hands them in.
 */
data class AppModuleConfig(
    val settings: ContentMenuConfig,
    val push: ApiServiceProvider.Config,
    val main: TabGraphList,
    val login: LoginModuleImpl.Config,
    val bookmarks: ConfigHolder.TabsConfig,
    val notifications: DefaultNavigationService.Config,
    val search: SearchConfig,
    val teaser: TeaserConfigs.Config,
    val ads: AdsConsentController.Config,
    val trackingCore: TrackingModuleImpl.Config,
    val onboarding: OnBoardingPreferences.Config,
)
