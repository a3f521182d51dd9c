/*
 * Holds onboarding UI state as read-only state flows backed by private mutable ones, and sends
 * tracking events for page progress and login. Login handling comes from LoginHandlerViewModel.
 */
package app.onboarding2

import app.events2.OnBoardingContinued1Event
import app.events2.OnBoardingContinued2Event
import app.events2.OnBoardingContinued3Event
import app.events2.OnBoardingContinued4Event
import app.events2.OnBoardingContinued5Event
import app.events2.OnBoardingContinued6Event
import app.events2.OnBoardingPushActivatedEvent
import tracking.TrackingModule
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import login.LoginRepository
import login.viewmodel.LoginHandlerViewModel
import settings.SearchSettingsSource

class OnBoardingViewModel(
    val onBoardingModule: SearchSettingsSource,
    val loginModule: LoginRepository,
    val trackingModule: TrackingModule
) : LoginHandlerViewModel() {

    private val _loggedIn = MutableStateFlow(false)
    val loggedIn = _loggedIn.asStateFlow()

    /**
     * Becomes true on the first login and is never reset by this class, unlike loggedIn.
     */
    private val _trackedLogin = MutableStateFlow(false)
    val trackedLogin = _trackedLogin.asStateFlow()

    private val _showPushPermission = MutableStateFlow(false)
    val showPushPermission = _showPushPermission.asStateFlow()

    fun setShowPushPermission(show: Boolean) {
        _showPushPermission.value = show
    }

    fun setLoggedIn(isLoggedIn: Boolean) {
        _loggedIn.value = isLoggedIn
        // Only a true value sets trackedLogin and fires OnBoardingPushActivatedEvent, so calling
        // this with true twice tracks the event twice.
        if (isLoggedIn) {
            _trackedLogin.value = isLoggedIn
            trackingModule.track(OnBoardingPushActivatedEvent)
        }
    }

    /**
     * Maps page index to event: indexes 0 to 4 give events 1 to 5, and any other index, including
     * a negative one, gives event 6.
     */
    fun trackOnBoardingItem(index: Int) {
        when (index) {
            0 -> trackingModule.track(OnBoardingContinued1Event)
            1 -> trackingModule.track(OnBoardingContinued2Event)
            2 -> trackingModule.track(OnBoardingContinued3Event)
            3 -> trackingModule.track(OnBoardingContinued4Event)
            4 -> trackingModule.track(OnBoardingContinued5Event)
            else -> trackingModule.track(OnBoardingContinued6Event)
        }
    }
}
