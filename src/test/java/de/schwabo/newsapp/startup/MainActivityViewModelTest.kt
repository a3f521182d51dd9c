/*
 * Checks which ScreenState MainActivityViewModel emits first, given the installed and minimum
 * versions, whether consent is missing and whether onboarding is pending. screenState builds the
 * view model from anonymous stubs, and only three of them carry inputs. The ContentSource delivers
 * the versions through getSearchResults. The consent flows derive from consentNeeded, and
 * observeShowSearch emits onboardingShown. Before each test the main dispatcher is replaced by an
 * unconfined test dispatcher, and it is restored afterwards. Each test compares only the first
 * emitted state.
 */
package de.schwabo.newsapp.startup

import app.config2.AppMetadata
import app.content.AppVersion
import app.content.AuthStatus
import app.content.ErrorDialogMessage
import app.content.InclusiveState
import app.content.Optional
import app.login.state.LoginErrorDialogHandler
import app.presentation.main.MainActivityViewModel
import app.presentation.main.MainActivityViewModel.ScreenState
import app.source.ContentSource
import consent2.ConsentManager
import consent2.ConsentStatus
import consent2.Vendor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.SearchSettingsSource

/** The app's start screen follows the config's minimum version, consent and onboarding. */
// Under Robolectric: the view model's classes reach android.*, which outside the sandbox breaks the
// native runtime for the Robolectric tests that run after it in the same JVM.
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class MainActivityViewModelTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()


    /**
     * With the unconfined dispatcher, coroutines launched on Dispatchers.Main start at once on the
     * calling thread. They therefore run while the view model is built and read inside
     * runBlocking.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * Restores the real main dispatcher, so the test dispatcher does not leak into later tests in
     * the same JVM.
     */
    @After fun tearDown() = Dispatchers.resetMain()

    private fun screenState(current: String, min: String?, consentNeeded: Boolean, onboardingShown: Boolean): ScreenState {
        // The current version must parse, or the !! throws before any state is checked. The
        // minimum goes through create unchecked, so null reaches AppMetadata as whatever create
        // returns for it.
        val metadata = AppMetadata(AppVersion.create(current)!!, AppVersion.create(min), "app")
        // Every source except getSearchResults is empty. getSearchResults emits one InclusiveState
        // with the metadata present and an Empty second field.
        val config = object : ContentSource {
            override fun getProgress() = emptyFlow<app.config2.SourcePoint>()
            override fun getGroupedItems() = emptyFlow<InclusiveState<List<app.config2.NavigationElement>>>()
            override fun getSubscriptions() = emptyFlow<app.config2.Credentials>()
            override fun getPlaylists() = emptyFlow<app.config2.StaticTracking?>()
            override fun getHistory() = emptyFlow<app.config2.Settings2>()
            override fun getEpisodes() = emptyFlow<app.config2.Stores>()
            override fun getSearchResults() = flowOf(InclusiveState(Optional.Just(metadata), Optional.Empty, false))
            override fun refresh() {}
        }
        // observeHasConsent is the inverse of consentNeeded, while observeCanShowAds and
        // isGoogleAnalyticsGranted follow it directly. Vendors always count as accepted, and
        // updates are ignored.
        val consent = object : ConsentManager {
            override fun observeHasConsent(): Flow<Boolean> = flowOf(!consentNeeded)
            override fun observeVendorsAccepted(): Flow<Boolean> = flowOf(true)
            override fun observeCanShowAds(): Flow<Boolean> = flowOf(consentNeeded)
            override suspend fun acceptVendor(vendor: Vendor) = true
            override fun isGoogleAnalyticsGranted() = consentNeeded
            override fun reset() {}
            override fun observeState(): Flow<ConsentStatus> = emptyFlow()
            override suspend fun updateConsent(update: app.consent4.Vendor) {}
        }
        // observeShowSearch emits onboardingShown once and completes.
        val onboarding = object : SearchSettingsSource {
            override fun update() {}
            override fun observeShowSearch() = flowOf(onboardingShown)
        }
        val loginErrors = object : LoginErrorDialogHandler {
            override fun populateError(errorDialogType: AuthStatus) {}
            override fun getErrors(): Flow<ErrorDialogMessage> = emptyFlow()
        }
        // The third constructor argument is passed as null.
        val viewModel = MainActivityViewModel(config, consent, null, onboarding, loginErrors)
        // first() suspends until the first emission, and there is no timeout. A view model that
        // never emits would hang the test instead of failing it.
        return runBlocking { viewModel.screenState.first() }
    }

    /**
     * 1.9.3 is below the minimum 2.0.0, so the update wins even though consent is also needed.
     */
    @Test fun olderThanMinimumForcesUpdate() =
        assertEquals(ScreenState.FORCE_UPDATE, screenState("1.9.3", "2.0.0", consentNeeded = true, onboardingShown = false))

    /**
     * Semantic versioning orders 2.0.0-beta below 2.0.0 and ignores the +7 build part. The test
     * expects that pre-release to force the update.
     */
    @Test fun preReleaseOfMinimumForcesUpdate() =
        assertEquals(ScreenState.FORCE_UPDATE, screenState("2.0.0-beta+7", "2.0.0", consentNeeded = false, onboardingShown = true))

    /**
     * With no minimum, and consent and onboarding both settled, the plain NORMAL state is
     * expected.
     */
    @Test fun noMinimumNeverForcesUpdate() =
        assertEquals(ScreenState.NORMAL, screenState("1.0.0", null, consentNeeded = false, onboardingShown = true))

    /**
     * 2.1.0 is above the minimum, so no update is forced. Consent and onboarding are both pending,
     * and the expected state shows that consent is checked first.
     */
    @Test fun consentComesBeforeOnboarding() =
        assertEquals(ScreenState.CHECKING_CONSENT, screenState("2.1.0", "2.0.0", consentNeeded = true, onboardingShown = false))

    /**
     * A version equal to the minimum does not force an update, so the pending onboarding decides
     * the state.
     */
    @Test fun onboardingWhenNotYetShown() =
        assertEquals(ScreenState.ONBOARDING, screenState("2.0.0", "2.0.0", consentNeeded = false, onboardingShown = false))
}
