package app.presentation.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.AppDataFeedSource
import app.content.InclusiveState
import app.content.ErrorDialogMessage
import app.content.Optional
import app.login.state.LoginErrorDialogHandler
import app.update.mapToForceUpdateState
import consent2.ConsentModule
import flow.SharingStartedPolicies
import flow.suspendingStateIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import onboarding.OnboardingModule
import savedarticles.sync.SyncController

class MainActivityViewModel(
    configModule: AppDataFeedSource,
    consentModule: ConsentModule,
    syncController: SyncController?,
    onBoardingModule: OnboardingModule,
    loginErrorDialogHandler: LoginErrorDialogHandler,
) : ViewModel() {

    /**
     * Until the config emits, both optionals are empty and the flag is false.
     */
    val configState = configModule.state.suspendingStateIn(
        scope = viewModelScope,
        initialValue = InclusiveState(Optional.Empty, Optional.Empty, false),
    )

    /**
     * replay = 1 gives late collectors the last force-update state at once.
     */
    val versionState = configState.mapToForceUpdateState().shareIn(
        scope = viewModelScope,
        started = SharingStartedPolicies.withDefaultTimeout(),
        replay = 1,
    )

    /**
     * The first matching branch wins, so a forced update hides every other screen. A null
     * syncController counts as a finished sync, so migration is never shown.
     */
    val screenState =
        combine(
            versionState,
            syncController?.state ?: flowOf(SyncController.SyncState.FinishedSyncState),
            consentModule.observeCanShowAds(),
            onBoardingModule.observeShowSearch(),
        ) { forceUpdateState, syncState, showConsent, showOnboarding ->
            when {
                // A null minAppVersion means no minimum is set, so it never forces an update.
                forceUpdateState.minAppVersion != null &&
                    forceUpdateState.minAppVersion > forceUpdateState.currentAppVersion -> ScreenState.FORCE_UPDATE
                syncState !is SyncController.SyncState.FinishedSyncState -> ScreenState.SHOW_MIGRATION
                showConsent -> ScreenState.CHECKING_CONSENT
                // ONBOARDING is chosen when this flow emits false.
                !showOnboarding -> ScreenState.ONBOARDING
                else -> ScreenState.NORMAL
            }
        }.distinctUntilChanged()

    val loginErrorDialog: Flow<ErrorDialogMessage?> = loginErrorDialogHandler.errors

    /**
     * Eagerly starts collecting as soon as the ViewModel is created and keeps running without
     * collectors; the value is false until the first emission.
     */
    val consentState = consentModule.observeHasConsent().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false,
    )

    enum class ScreenState {
        FORCE_UPDATE,
        SHOW_MIGRATION,
        CHECKING_CONSENT,
        ONBOARDING,
        NORMAL,
    }
}
