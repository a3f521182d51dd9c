package app.presentation2

import app.analytics.AnalyticsTracker
import app.build.BuildEnvironment
import app.build.BuildSettings
import app.config.Config
import app.contentmenu.config.ContentMenuConfig
import app.nav.service.DefaultNavigationService
import app.network2.ApiServiceProvider
import app.teaser.TeaserConfigs
import app.consent3.AdsConsentController
import login2.LoginModuleImpl
import app.mynews.MyNewsModuleImpl
import onboarding.OnBoardingPreferences
import app.intent.Login as BookmarkedTab
import app.intent.Feedback as MyNewsTab
import app.intent.Archive as ReadTab
import app.tracking.adjust.AdjustModuleImpl
import de.fenvatec.oneapp.oneapp.tracking.ivw.impl.IvwModuleImpl as IvwTracker
import de.fenvatec.oneapp.oneapp.tracking.core.impl.TrackingModuleImpl
import de.fenvatec.oneapp.pay.impl.PayModuleImpl
import search.ui.SearchConfig

object AppServices {

    /**
     * True for every build except production.
     */
    val mFlagProvider = AdsConsentController.Config(BuildSettings.environment != BuildEnvironment.PRODUCTION)

    val mLoginProvider = OnBoardingPreferences.Config(OnBoardingMapper())
    val mTrackingCore = TrackingModuleImpl.Config()
    val mConfigProvider = BuildSettings.Defaults.configHolder
    val mPayConfig = PayModuleImpl.Config()

    /**
     * Both when blocks list every BuildEnvironment value without an else, so a new environment
     * fails to compile until it is mapped here. All four endpoints are idBaseUrl plus the same
     * realm path, passed in the order base, auth, token, logout.
     */
    val oauthConfig = run {
        // Only production builds talk to the live identity server; all others use the test instance.
        val idBaseUrl = BuildSettings.baseUrlOverride ?: when (BuildSettings.environment) {
            BuildEnvironment.PRODUCTION -> "https://id.newspaper.example"
            BuildEnvironment.DEVELOPMENT, BuildEnvironment.STAGING -> "https://id-test.newspaper-staging.example"
        }
        when (BuildSettings.environment) {
            BuildEnvironment.PRODUCTION, BuildEnvironment.DEVELOPMENT, BuildEnvironment.STAGING -> LoginModuleImpl.Config(
                "$idBaseUrl/auth/realms/sb/protocol/openid-connect/",
                "$idBaseUrl/auth/realms/sb/protocol/openid-connect/auth",
                "$idBaseUrl/auth/realms/sb/protocol/openid-connect/token",
                "$idBaseUrl/auth/realms/sb/protocol/openid-connect/logout",
            )
        }
    }

    /**
     * mapOf keeps insertion order, and a repeated key keeps only its last value.
     */
    val myNewsConfig = MyNewsModuleImpl.Config(
        mapOf(
            "Meine Nachrichten" to MyNewsTab,
            "Gemerkt" to BookmarkedTab,
            "Gelesen" to ReadTab,
        )
    )

    val paywallHelper = SearchConfig()

    /** The content menu shows its header. */
    val settings = ContentMenuConfig(options = true)

    /** API version and tenant of the content service, which push registers with. */
    val push = ApiServiceProvider.Config()

    /** The bottom tabs of the main screen. */
    val main = Config.Defaults.defaults

    /** The tabs of "my area": my news, saved and read articles. */
    val bookmarks = myNewsConfig.tabsConfig

    /** The URL scheme that notification and other deep links use. */
    val notifications = DefaultNavigationService.Config()

    val teaser = TeaserConfigs.Config(TeaserLabelIconMapper(), TeaserClientSourceMatcher())

    val adsHelper = Config

    /**
     * Nested object, initialized on its own first access, separately from AppServices.
     */
    object Providers {
        val textSource = AnalyticsTracker.Config()
        val linkSource = IvwTracker.Config()
        // True only in production, the reverse of the flag passed to mFlagProvider.
        val premiumEnabled = AdjustModuleImpl.AdjustSettings(BuildSettings.environment == BuildEnvironment.PRODUCTION)
    }
}
